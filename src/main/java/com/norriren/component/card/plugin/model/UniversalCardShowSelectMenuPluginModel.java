package com.norriren.component.card.plugin.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.norriren.framework.apiplugin.common.LKBaseRequestModel;
import com.norriren.framework.apiplugin.common.LKBaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The models of "universalCardShowSelectMenu": the kind of menu ("select_static",
 * "multi_select_static", "select_person", "multi_select_person"), its options and the ones selected
 * at first; the answer lists the selected values.
 */
public class UniversalCardShowSelectMenuPluginModel {
    @Keep
    public static class UniversalCardShowSelectMenuRequestModel extends LKBaseRequestModel {
        @JSONField(name = "type")
        public String type;

        @JSONField(name = "options")
        public ArrayList<OptionsItemModel> options;

        @JSONField(name = "initialOptions")
        public List<String> initialOptions;

        @JSONField(name = "isTranslateElement")
        public boolean isTranslateElement;
    }

    @Keep
    public static class OptionsItemModel implements Serializable {
        @JSONField(name = "text")
        public String text;

        @JSONField(name = "value")
        public String value;

        /** The attachment image id of the option's icon, if it has one. */
        @JSONField(name = "icon")
        public String icon;
    }

    @Keep
    public static class SelectedValuesItemModel implements Serializable {
        @JSONField(name = "text")
        public String text;

        @JSONField(name = "value")
        public String value;
    }

    @Keep
    public static class UniversalCardShowSelectMenuResponseModel extends LKBaseResponseModel {
        @JSONField(name = "selectedValues")
        public ArrayList<SelectedValuesItemModel> selectedValues;
    }
}
