/*
 * Chooses the API and H5 base addresses from the environment name saved in UserPrefs. Both are
 * computed once when the class initialises; an empty name selects the production addresses, and
 * the names DEV, BETA, STAGE and PROD, matching Envir, select their own addresses.
 */
package com.normeno.app.saas.pharmacist.net.manager;

import unnamed.UserPrefs;

/****************************
 * 功能说明: 路由管理类
 ****************************/
public class UrlManager {

    public static final String BASE_MOCK_URL = "https://mock.service.example/mock/44/";
    public static String H5_URL ;

    public enum Envir {
        BETA, DEV, STAGE, PROD
    }
    /**
     * BASE_URL is set before the static block runs, since static initialisers run in source order.
     */
    public static String BASE_URL = UserPrefs.getEnvir().isEmpty() ?
            "https://api.service.example/" : getUrl(UserPrefs.getEnvir());

    static {
      if(UserPrefs.getEnvir().isEmpty()){
          H5_URL = "https://app.service.example/";
      } else {
          H5_URL = getH5Url(UserPrefs.getEnvir());
      }
    }

    private static String getH5Url(String envir) {
        String url = null;
        switch (envir) {
            case "DEV":
                url = "https://app.dev.service.example/";
                break;
            case "BETA":
                url = "https://app.test.service.example/";
                break;
            case "PROD":
                url = "https://app.service.example/";
                break;
            case "STAGE":
                url = "https://app.stage.service.example/";
                break;
        }
        return url;
    }

    /**
     * An unrecognised environment name falls through the switch and returns null, which then
     * becomes the base address.
     */
    private static String getUrl(String envir) {
        String url = null;
        switch (envir) {
            case "DEV":
                url = "https://api.dev.service.example/";
                break;
            case "BETA":
                url = "https://api.test.service.example/";
                break;
            case "PROD":
                url = "https://api.service.example/";
                break;
            case "STAGE":
                url = "https://api.stage.service.example/";
                break;
        }
        return url;
    }

}
