/*
 * Retrofit interface with two GET endpoints. Each takes a package name as the "package" query
 * parameter and returns a list of App records.
 */
package mmo.cashcube.moneycube.dialog.presention.rest;

import java.util.List;

import mmo.cashcube.moneycube.dto.App;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppService {
    @GET("/getDetail.php?")
    Call<List<App>> getAppDetail(@Query("package") String packageName);

    @GET("/getLinks.php?")
    Call<List<App>> getAppLink(@Query("package") String pkg);
}
