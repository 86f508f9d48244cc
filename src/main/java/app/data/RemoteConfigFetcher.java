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
            g.d.a.d_2.d_3<String> builder = new g.d.a.d_2.d_3<>(endpoint);
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Build.MODEL + StringCrypt.decrypt(""));
            g.d.a.d_2<String> executor = new g.d.a.d_2<>(builder);
            g.d.a.e_2<String> response = executor.g();
            if (!response.a() || TextUtils.isEmpty(response.a)) {
                return;
            }

            String configKey = response.a;
            String constructedUrl = String.format(Locale.US, urlTemplate, configKey);

            g.d.a.d_2.d_3<String> jsonBuilder = new g.d.a.d_2.d_3<>(constructedUrl);
            jsonBuilder.b(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Build.MODEL + StringCrypt.decrypt(""));
            g.d.a.d_2<String> jsonExecutor = new g.d.a.d_2<>(jsonBuilder);
            g.d.a.e_2<String> jsonResponse = jsonExecutor.g();
            if (!jsonResponse.a()) {
                return;
            }

            String json = jsonResponse.a;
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
            g.d.a.d_2.d_3<String> builder = new g.d.a.d_2.d_3<>(apiUrl);
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt("") + Build.MODEL + StringCrypt.decrypt(""));
            g.d.a.d_2<String> executor = new g.d.a.d_2<>(builder);
            g.d.a.e_2<String> response = executor.g();

            if (response.a()) {
                String json = response.a;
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
            g.d.a.d_2.d_3<String> builder = new g.d.a.d_2.d_3<>(fallbackUrl);
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

            g.d.a.d_2<String> executor = new g.d.a.d_2<>(builder);
            g.d.a.e_2<String> response = executor.g();

            if (response.a()) {
                ArrayList<Element> elements = Jsoup.parse(response.a).select(StringCrypt.decrypt(""));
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
