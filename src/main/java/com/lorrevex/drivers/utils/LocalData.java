package com.lorrevex.drivers.utils;

import com.lorrevex.drivers.model.ItemModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地固定数据
 */
public class LocalData {

    /**
     * 准驾车型 (driving-licence classes), spelt as the licence OCR returns them.
     */
    public static List<String> getCarTypeList() {
        return new ArrayList<>(Arrays.asList("A1", "A2", "A3", "B1", "B2", "C1", "C2", "C3", "C4",
                "C5", "C6", "D", "E", "F", "M", "N", "P"));
    }

    /**
     * 行驶证 rows, in the order CarInfoDetailActivity fills them (0 车牌号码 ... 17 整备质量).
     */
    public static List<ItemModel> getDrivingLicenseList() {
        String[] titles = {"车牌号码", "车辆类型", "所有人", "住址", "品牌型号", "车身颜色", "车辆识别代号",
                "发动机号码", "注册日期", "发证日期", "核定载人数", "核定载质量", "档案编号", "总质量", "检验记录",
                "外廓尺寸", "准牵引总质量", "整备质量"};
        List<ItemModel> list = new ArrayList<>();
        for (String title : titles) {
            list.add(new ItemModel(title, ""));
        }
        return list;
    }
}
