/*
 * A bottom-sheet picker that leads the user through province, then city, then county, with each
 * level in its own list under a three-tab strip. The popup keeps the current pick at each level
 * but does not load the next level itself. Tapping a province or city posts a ClickEvent carrying
 * that item's code on the default EventBus, and the next list is later passed in through
 * updateCityUI or updateCountyUI, which fill the adapter and switch tabs. Tapping a county stores
 * it and closes the popup, after which getAddress combines the three picks into an AddressModel.
 */
package com.lorrevex.drivers.ui.user.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.AddressModel;
import com.lorrevex.drivers.model.OperationCity;
import com.lorrevex.drivers.ui.user.adapter.ChooseCityAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Views and adapters are looked up and built in onCreate, so every view and adapter field is null
 * until the popup has been created; the update and clear methods must not be called before that.
 */
public class ChooseCityPopup extends BottomPopupView {

    /**
     * Used to read the tab colours and to build the three list layout managers.
     */
    private Context context;
    private TextView chooseProvince, chooseCity, chooseCounty;
    private ImageView chooseClose;
    private View chooseProvinceLine, chooseCityLine, chooseCountyLine;
    private VerticalRecyclerView recyclerViewProvince, recyclerViewCity, recyclerViewCounty;
    private ChooseCityAdapter provinceAdapter, cityAdapter, countyAdapter;

    /**
     * Current pick at each level. getAddress needs all three to be non-null; clearUI resets city
     * and county but keeps province.
     */
    private OperationCity province, city, county;
    /**
     * Top-level choices. This list must be non-empty when the popup is created, because initData
     * reads element 0.
     */
    private List<OperationCity> provinceList;
    private List<OperationCity> cityList;
    private List<OperationCity> countyList;

    public ChooseCityPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The list object itself is stored and is only read in onCreate, when it is handed to the
     * province adapter.
     */
    public ChooseCityPopup(List<OperationCity> provinceList, @NonNull Context context) {
        super(context);
        this.provinceList = provinceList;
        this.context = context;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_choose_city_popup;
    }

    @Override
    protected void onCreate() {
        // Order matters: initView creates the views and adapters that initListener and initData
        // then use.
        super.onCreate();
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        chooseClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        chooseProvince.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab taps pass false, so the names already shown on the tabs stay and only the
                // visible list changes.
                chooseTab(1, false);
            }
        });
        chooseCity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTab(2, false);
            }
        });
        chooseCounty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTab(3, false);
            }
        });
    }

    private void initView() {
        chooseProvince = findViewById(R.id.choose_province);
        chooseCity = findViewById(R.id.choose_city);
        chooseCounty = findViewById(R.id.choose_county);
        chooseClose = findViewById(R.id.choose_close);
        chooseProvinceLine = findViewById(R.id.choose_province_line);
        chooseCityLine = findViewById(R.id.choose_city_line);
        chooseCountyLine = findViewById(R.id.choose_county_line);

        recyclerViewProvince = findViewById(R.id.recyclerViewProvince);
        recyclerViewCity = findViewById(R.id.recyclerViewCity);
        recyclerViewCounty = findViewById(R.id.recyclerViewCounty);

        provinceAdapter = new ChooseCityAdapter(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OperationCity city, int position) {
                // The province is stored at once; updateCityUI later reads this field to label the
                // first tab.
                province = city;
                // Only the province's code travels with the event, as the third argument; the
                // second is null.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHOOSE_PROVINCE, null, city.getCode()));
            }
        });
        recyclerViewProvince.setHasFixedSize(true);
        recyclerViewProvince.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewProvince.setAdapter(provinceAdapter);

        cityAdapter = new ChooseCityAdapter(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OperationCity city, int position) {
                // The outer-class qualifier is needed because the parameter named city hides the
                // field.
                ChooseCityPopup.this.city = city;
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHOOSE_CITY, null, city.getCode()));
            }
        });
        recyclerViewCity.setHasFixedSize(true);
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewCity.setAdapter(cityAdapter);

        countyAdapter = new ChooseCityAdapter(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OperationCity city, int position) {
                // This is the last step: the county label is set and the sheet closes, so
                // getAddress can succeed provided province and city are also set.
                county = city;
                chooseCounty.setText(county.getName());
                dismiss();
            }
        });
        recyclerViewCounty.setHasFixedSize(true);
        recyclerViewCounty.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerViewCounty.setAdapter(countyAdapter);
    }

    private void initData() {
        // Preselects the first province so that province is never null from here on, which
        // updateCityUI relies on. For example, with provinces [A, B], province is A until B is
        // tapped.
        province = provinceList.get(0);
        provinceAdapter.replaceAll(provinceList);
    }

    /**
     * A type of 1, 2 or 3 selects the province, city or county tab: that label turns red_500 and
     * shows its underline and list, while the other two turn grey_333 and hide theirs. Any other
     * value changes nothing. isAll resets the city and county labels to the placeholder text, and
     * only types 1 and 2 act on it.
     */
    private void chooseTab(int type, boolean isAll) {
        switch (type) {
            case 1:
                chooseProvince.setTextColor(context.getResources().getColor(R.color.red_500));
                chooseCity.setTextColor(context.getResources().getColor(R.color.grey_333));
                chooseCounty.setTextColor(context.getResources().getColor(R.color.grey_333));

                chooseProvinceLine.setVisibility(View.VISIBLE);
                chooseCityLine.setVisibility(View.GONE);
                chooseCountyLine.setVisibility(View.GONE);

                if (isAll) {
                    chooseCity.setText("请选择");
                    chooseCounty.setText("请选择");
                }

                recyclerViewProvince.setVisibility(View.VISIBLE);
                recyclerViewCity.setVisibility(View.GONE);
                recyclerViewCounty.setVisibility(View.GONE);
                break;
            case 2:
                chooseProvince.setTextColor(context.getResources().getColor(R.color.grey_333));
                // Makes the city tab visible before highlighting it, whatever its visibility was
                // before.
                chooseCity.setVisibility(View.VISIBLE);
                chooseCity.setTextColor(context.getResources().getColor(R.color.red_500));
                chooseCounty.setTextColor(context.getResources().getColor(R.color.grey_333));

                chooseProvinceLine.setVisibility(View.GONE);
                chooseCityLine.setVisibility(View.VISIBLE);
                chooseCountyLine.setVisibility(View.GONE);

                if (isAll) {
                    // updateCityUI passes true here: a new city list means any earlier city and
                    // county labels no longer apply.
                    chooseCity.setText("请选择");
                    chooseCounty.setText("请选择");
                }

                recyclerViewProvince.setVisibility(View.GONE);
                recyclerViewCity.setVisibility(View.VISIBLE);
                recyclerViewCounty.setVisibility(View.GONE);
                break;
            case 3:
                chooseProvince.setTextColor(context.getResources().getColor(R.color.grey_333));
                chooseCity.setTextColor(context.getResources().getColor(R.color.grey_333));
                // Case 3 has no isAll branch, so the true passed by updateCountyUI has no extra
                // effect.
                chooseCounty.setVisibility(View.VISIBLE);
                chooseCounty.setTextColor(context.getResources().getColor(R.color.red_500));

                chooseProvinceLine.setVisibility(View.GONE);
                chooseCityLine.setVisibility(View.GONE);
                chooseCountyLine.setVisibility(View.VISIBLE);

                recyclerViewProvince.setVisibility(View.GONE);
                recyclerViewCity.setVisibility(View.GONE);
                recyclerViewCounty.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Each showing reopens on the province tab, while stored picks and tab labels are kept.
        chooseTab(1, false);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at half the window height; for example, a 1920 px window gives 960 px,
        // with the fraction truncated by the int cast.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.5f);//设置最大高度
    }

    /**
     * Returns null unless province, city and county are all picked. The county's name goes into
     * the address field and its code into countyCode, beside the province and city names and
     * codes.
     */
    public AddressModel getAddress() {
        AddressModel address = new AddressModel();
        if (province == null || city == null || county == null) {
            return null;
        } else {
            address.setProvinceName(province.getName());
            address.setProvinceCode(province.getCode());
            address.setCityName(city.getName());
            address.setCityCode(city.getCode());
            address.setAddress(county.getName());
            address.setCountyCode(county.getCode());
            return address;
        }
    }

    /**
     * Fills the city list, writes the stored province's name on the first tab, and switches to the
     * city tab with the city and county labels reset. province is non-null here because initData
     * set it.
     */
    public void updateCityUI(List<OperationCity> list) {
        cityAdapter.replaceAll(list);
        chooseProvince.setText(province.getName());
        chooseTab(2, true);
    }

    /**
     * Requires city to be non-null, meaning a city was tapped since the last clearUI; otherwise
     * city.getName() throws a NullPointerException.
     */
    public void updateCountyUI(List<OperationCity> list) {
        countyAdapter.replaceAll(list);
        chooseCity.setText(city.getName());
        chooseTab(3, true);
    }

    /**
     * Drops the city and county picks and empties both lists by passing null to replaceAll. The
     * province pick and all tab labels are left as they are, so getAddress returns null until a
     * new city and county are chosen.
     */
    public void clearUI() {
        city = null;
        county = null;
        cityAdapter.replaceAll(null);
        countyAdapter.replaceAll(null);
    }
}
