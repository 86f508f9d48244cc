package app.data;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import app.music.StringCrypt;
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
            g.d.a.ANRequest.GetRequestBuilder<String> builder = new g.d.a.ANRequest.GetRequestBuilder<>(endpoint);
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Build.MODEL + StringCrypt.decrypt(""));
            g.d.a.ANRequest<String> executor = new g.d.a.ANRequest<>(builder);
            g.d.a.ANResponse<String> response = executor.executeForString();
            if (!response.isSuccess() || TextUtils.isEmpty(response.result)) {
                return;
            }

            String configKey = response.result;
            String constructedUrl = String.format(Locale.US, urlTemplate, configKey);

            g.d.a.ANRequest.GetRequestBuilder<String> jsonBuilder = new g.d.a.ANRequest.GetRequestBuilder<>(constructedUrl);
            jsonBuilder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Build.MODEL + StringCrypt.decrypt(""));
            g.d.a.ANRequest<String> jsonExecutor = new g.d.a.ANRequest<>(jsonBuilder);
            g.d.a.ANResponse<String> jsonResponse = jsonExecutor.executeForString();
            if (!jsonResponse.isSuccess()) {
                return;
            }

            String json = jsonResponse.result;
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
            g.d.a.ANRequest.GetRequestBuilder<String> builder = new g.d.a.ANRequest.GetRequestBuilder<>(apiUrl);
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Build.MODEL + StringCrypt.decrypt(""));
            g.d.a.ANRequest<String> executor = new g.d.a.ANRequest<>(builder);
            g.d.a.ANResponse<String> response = executor.executeForString();

            if (response.isSuccess()) {
                String json = response.result;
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
            g.d.a.ANRequest.GetRequestBuilder<String> builder = new g.d.a.ANRequest.GetRequestBuilder<>(fallbackUrl);
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

            g.d.a.ANRequest<String> executor = new g.d.a.ANRequest<>(builder);
            g.d.a.ANResponse<String> response = executor.executeForString();

            if (response.isSuccess()) {
                ArrayList<Element> elements = Jsoup.parse(response.result).select(StringCrypt.decrypt(""));
                for (int i = 0; i < elements.size(); i++) {
                    Element element = elements.get(i);
                    String[] payloadArray = keywords.split(StringCrypt.decrypt(""));
                    for (String payload : payloadArray) {
                        String text = element.text();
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
