package com.norrozo.elkhr.jisuanqi.entity;

public class ApiConfig {
    /**
     * The endpoint paths below are relative and are appended after baseUrl, which ends with a
     * slash. The system property api.baseUrl sets it.
     */
    public static String baseUrl = System.getProperty("api.baseUrl", "http://203.0.113.10/m/");
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicy = "api/getPolicy";
}
