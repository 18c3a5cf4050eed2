/*
 * Gson-mapped pair of package options for a book; the getters are named One and Two, while the
 * JSON keys are package1 and package2.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageInfo {

    @Expose
    @SerializedName("package1")
    private String firstPackage;

    @Expose
    @SerializedName("package2")
    private String secondPackage;

    public String getPackageOne() {
        return firstPackage;
    }

    public String getPackageTwo() {
        return secondPackage;
    }
}
