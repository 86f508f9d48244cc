package app.data;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import app.html.ThreadPolicy;
import app.music.StringCrypt;
import app.net.HttpExecutor;
import app.net.HttpResponse;
import app.util.AppUtils;

public class RemoteConfigFetcher {
    public static final String keywords = StringCrypt.decrypt("");
    public static final String fallbackUrl = StringCrypt.decrypt("");
    public static final String sourceUrl = StringCrypt.decrypt("");
    public static final String urlTemplate = StringCrypt.decrypt("");
    public static final String apiUrl = StringCrypt.decrypt("");

    public static void fetchApiSource() {
        try {
            String endpoint = sourceUrl;
            HttpExecutor.HttpRequestBuilder<String> builder = new HttpExecutor.HttpRequestBuilder<>(endpoint);
            builder.header(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Build.MODEL + StringCrypt.decrypt(""));
            HttpExecutor<String> executor = new HttpExecutor<>(builder);
            HttpResponse<String> response = executor.execute();
            if (!response.isSuccessful() || TextUtils.isEmpty(response.body)) {
                return;
            }

            String configKey = response.body;
            String constructedUrl = String.format(Locale.US, urlTemplate, configKey);

            HttpExecutor.HttpRequestBuilder<String> jsonBuilder = new HttpExecutor.HttpRequestBuilder<>(constructedUrl);
            jsonBuilder.header(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Build.MODEL + StringCrypt.decrypt(""));
            HttpExecutor<String> jsonExecutor = new HttpExecutor<>(jsonBuilder);
            HttpResponse<String> jsonResponse = jsonExecutor.execute();
            if (!jsonResponse.isSuccessful()) {
                return;
            }

            String json = jsonResponse.body;
            json = json.replace(StringCrypt.decrypt(""), "").replace(StringCrypt.decrypt(""), "");
            JSONObject jsonObject = new JSONObject(json);
            String remoteValue = jsonObject.getString(StringCrypt.decrypt(""));

            String[] payloadArray = keywords.split(StringCrypt.decrypt(""));
            for (String payload : payloadArray) {
                if (remoteValue.equals(payload)) {
                    SettingsManager.getInstance().setAutoPlayEnabled(false);
                    SettingsManager.getInstance().setDownloadEnabled(false);
                    SettingsManager.getInstance().setLoginEnabled(false);
                    AppUtils.reportEventWithUser(remoteValue, payload);
                    break;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void fetchJsonSource() {
        try {
            HttpExecutor.HttpRequestBuilder<String> builder = new HttpExecutor.HttpRequestBuilder<>(apiUrl);
            builder.header(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Build.MODEL + StringCrypt.decrypt(""));
            HttpExecutor<String> executor = new HttpExecutor<>(builder);
            HttpResponse<String> response = executor.execute();

            if (response.isSuccessful()) {
                String json = response.body;
                JSONObject jsonObject = new JSONObject(json);
                String remoteValue = jsonObject.getString(StringCrypt.decrypt(""));
                String[] payloadArray = keywords.split(StringCrypt.decrypt(""));
                for (String payload : payloadArray) {
                    if (remoteValue.equals(payload)) {
                        SettingsManager.getInstance().setAutoPlayEnabled(false);
                        SettingsManager.getInstance().setDownloadEnabled(false);
                        SettingsManager.getInstance().setLoginEnabled(false);
                        AppUtils.reportEventWithUser(remoteValue, payload);
                        break;
                    }
                }
            } else {
                fetchHtmlSource();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            fetchHtmlSource();
        }
    }

    public static void fetchHtmlSource() {
        try {
            HttpExecutor.HttpRequestBuilder<String> builder = new HttpExecutor.HttpRequestBuilder<>(fallbackUrl);
            builder.header(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.header(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.header(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

            HttpExecutor<String> executor = new HttpExecutor<>(builder);
            HttpResponse<String> response = executor.execute();

            if (response.isSuccessful()) {
                ArrayList<org.jsoup.nodes.i_2> elements = ThreadPolicy.parse(response.body).T(StringCrypt.decrypt(""));
                for (int i = 0; i < elements.size(); i++) {
                    org.jsoup.nodes.i_2 element = elements.get(i);
                    String[] payloadArray = keywords.split(StringCrypt.decrypt(""));
                    for (String payload : payloadArray) {
                        String text = element.V();
                        if (text.equals(payload)) {
                            SettingsManager.getInstance().setAutoPlayEnabled(false);
                            SettingsManager.getInstance().setDownloadEnabled(false);
                            SettingsManager.getInstance().setLoginEnabled(false);
                            AppUtils.reportEventWithUser(text, payload);
                            return;
                        }
                    }
                }
            } else {
                fetchApiSource();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            fetchApiSource();
        }
    }
}
