package app.music.ui.list;

import app.model.Payload;

import e.b0.s_2;

import java.util.ArrayList;

public final class HistoryLoader implements k.a.j_2 {
    public static final HistoryLoader INSTANCE = new HistoryLoader();

    @Override
    public final void a(k.a.h_2 emitter) {
        int flag = SearchFragment.FLAG_NONE;
        try {
            ArrayList<Payload> list = s_2.M();
            if (list != null) {
                ((k.a.p.e.b.a_2.a_3) emitter).b(list);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }
}
