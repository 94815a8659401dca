/*
 * Holds shared static app state: group lists, a first-run flag, and the selected language and
 * category filters, defaulting to English and All.
 */
package red.bkb.joingrpforwp.Utility;

import java.util.ArrayList;

import red.bkb.joingrpforwp.Model.Red_GroupModel;

public class Red_ConstValue {
    public static ArrayList<Red_GroupModel> modelArrayList;
    public static boolean isFirstTime=true;
    public static String selectLanguage="English";
    public static String selectCategory="All";
    public static String selectGroupListLanguage="English";
    public static ArrayList<Red_GroupModel> userAddGroupList;
}
