/*
 * Plain holder for the update response that CheckUpdateUtils reads directly. error_code decides
 * the outcome, and data.updateurl must be present for onSuccess to be called.
 */
package com.evrivel.ue4.appupdate.bean;

public class UpdateAppInfo {
    public Integer error_code;
    public UpdateInfo data;

    public static class UpdateInfo{
        public String appname;
        public String upgradeinfo;
        public String lastForce;
        public String updateurl;

        public String getAppname() {
            return appname;
        }

        public String getLastForce() {
            return lastForce;
        }

        public String getUpdateurl() {
            return updateurl;
        }

        public String getUpgradeinfo() {
            return upgradeinfo;
        }
    }

}
