/*
 * Builds the backend's Retrofit AppService on the first getService call and returns the same
 * instance afterwards. The base URL comes from the base_url key of the classpath resource
 * backend.properties, and Gson converts the JSON bodies.
 */
package mmo.cashcube.moneycube.dialog.presention.rest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit AppService once; the backend's base URL is the base_url setting of
 * backend.properties.
 */
public class ServiceBuilder {
    private static AppService service;

    public static AppService getService() {
        // A later call skips this block, so the properties file is read only once per process.
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(AppService.class);
        }
        return service;
    }

    private static String baseUrl() {
        Properties properties = new Properties();
        try (InputStream in = ServiceBuilder.class.getResourceAsStream("/backend.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // A read failure becomes an unchecked exception, so the first getService caller gets
            // the failure instead of a checked exception.
            throw new IllegalStateException("backend.properties is unreadable", e);
        }
        return properties.getProperty("base_url");
    }
}
