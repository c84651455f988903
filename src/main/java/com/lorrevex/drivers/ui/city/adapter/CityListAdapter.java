/*
 * Adapts a city list for a ListView with one extra header row: position 0 shows the located city,
 * and every city row is shifted down by one. The state set by updateLocateState drives the
 * header's text and click: a successful locate reports that city, and anything else asks the
 * listener to locate again. A row click stores the clicked City in currentCity before notifying
 * the listener. getLetterPosition maps side-bar letters to positions with the same initial-letter
 * rule that draws the section headers, so it depends on the cities being in sorted order.
 */
package com.lorrevex.drivers.ui.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.ui.city.bean.City;
import com.lorrevex.drivers.ui.city.bean.LocateState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * City picker list: row 0 is the located city, then the cities (sorted by pinyin by the caller)
 * under their initial letter.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * Side-bar entry that jumps to the header row, matched by string equality with the letter
     * passed in.
     */
    private static final String LOCATE = "定位";

    private final Context context;
    private List<City> cities = new ArrayList<>();
    private int locateState = LocateState.INIT;
    private String locatedCity;
    private City currentCity;
    private OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<City> data) {
        // The list is kept as given, not copied; null becomes an empty list, so getCount is always
        // at least 1.
        cities = data == null ? new ArrayList<City>() : data;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /** LocateState.LOCATING, SUCCESS (with the city name) or FAILED. */
    public void updateLocateState(int state, String city) {
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    /** The city of the last click (a city row, or the located city). */
    public City getCurrentCity() {
        return currentCity;
    }

    /**
     * List position for a side-bar letter: 0 for "定位", else the first city whose initial is
     * that letter or, if there is none, the next letter that has cities.
     */
    public int getLetterPosition(String letter) {
        if (LOCATE.equals(letter)) {
            return 0;
        }
        for (int i = 0; i < cities.size(); i++) {
            // Compares initials as strings. For example, with cities A, A, C and letter B, index 2
            // (C) is the first one >= B, giving position 3. With no match the result is
            // cities.size(), which is the last city row, not one past it.
            if (initial(cities.get(i)).compareTo(letter) >= 0) {
                return i + 1;
            }
        }
        return cities.size();
    }

    private static String initial(City city) {
        String py = city.getPinyin();
        // A null or empty pinyin gives "#", which sorts before every uppercase letter in the
        // comparison above.
        return TextUtils.isEmpty(py) ? "#" : py.substring(0, 1).toUpperCase(Locale.US);
    }

    @Override
    public int getCount() {
        // One extra row for the header, so an empty list still shows the locate row.
        return cities.size() + 1;
    }

    @Override
    public City getItem(int position) {
        // The header row has no City, so callers get null at position 0.
        return position == 0 ? null : cities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each branch below resets the letter visibility, both texts and the
        // click listener; otherwise a recycled view would keep the previous row's settings.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_list, parent, false);
        }
        TextView tvLetter = convertView.findViewById(R.id.tv_item_city_letter);
        TextView tvName = convertView.findViewById(R.id.tv_item_city_name);
        if (position == 0) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText("当前定位城市");
            tvName.setText(locateText());
            // The listener is set on every bind, and it reads locateState and locatedCity when
            // clicked, not when bound.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCityClickListener == null) {
                        return;
                    }
                    // SUCCESS with an empty name is handled like a failed locate, matching
                    // locateText; e.g. SUCCESS with "" calls onLocateClick.
                    if (locateState == LocateState.SUCCESS && !TextUtils.isEmpty(locatedCity)) {
                        // find may return a City built on the spot, with id 0 and no code, when
                        // the located name is not in the list.
                        currentCity = find(locatedCity);
                        onCityClickListener.onCityClick(locatedCity);
                    } else {
                        onCityClickListener.onLocateClick();
                    }
                }
            });
            return convertView;
        }
        final City city = cities.get(position - 1);
        String letter = initial(city);
        // The section letter shows only when this city's initial differs from the previous city's.
        // Position 1 always shows it, and position - 2 is in range because position is at least 2
        // here.
        boolean first = position == 1 || !letter.equals(initial(cities.get(position - 2)));
        tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        tvLetter.setText(letter);
        tvName.setText(city.getName());
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentCity is set even when there is no listener, unlike the header row, which
                // returns early.
                currentCity = city;
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city.getName());
                }
            }
        });
        return convertView;
    }

    private String locateText() {
        switch (locateState) {
            case LocateState.LOCATING:
                return "正在定位...";
            case LocateState.SUCCESS:
                // SUCCESS without a name shows the failure text.
                return TextUtils.isEmpty(locatedCity) ? "定位失败，点击重新定位" : locatedCity;
            case LocateState.FAILED:
                return "定位失败，点击重新定位";
            default:
                return "点击定位";
        }
    }

    /** The listed city of that name, or a bare one (no code) when it is not in the list. */
    private City find(String name) {
        for (City c : cities) {
            // The first match wins; name is non-null here because the only caller checked it.
            if (name.equals(c.getName())) {
                return c;
            }
        }
        // This fallback has empty pinyin and a null cityCode.
        return new City(0, name, "", false);
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }
}
