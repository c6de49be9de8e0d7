/*
 * Holds one update_app entry, set once in the constructor and only read afterwards. QueryData
 * fills it from the JSON keys of the same names, where a missing key gives an empty string, 0 or
 * false.
 */
package king.djmixer.music.common.ua;

/**
 * One update entry. status 1 enables the prompt; force keeps it from being cancelled.
 */
public class UpdateAppModel {
    private String title;
    private String des;
    private String url;
    /**
     * In the tests an entry with 13 prompts over an installed version 12, and one with an equal 12
     * does not.
     */
    private int versionCode;
    private int status;
    private boolean force;

    public UpdateAppModel(String title, String des, String url, int versionCode, int status, boolean force) {
        this.title = title;
        this.des = des;
        this.url = url;
        this.versionCode = versionCode;
        this.status = status;
        this.force = force;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getStatus() {
        return status;
    }

    public boolean isForce() {
        return force;
    }
}
