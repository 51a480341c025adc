// Stand-in for AMap's search SDK: input tips (place suggestions for typed text), answered by the
// stand-in server's /amap/inputtips.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.SearchServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The context is dropped in this stub, unlike AMap's Inputtips, which uses it for its requests.
 */
public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private static final class Reply {
        List<Tip> tips;
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        String path = "/amap/inputtips?keywords=" + SearchServer.enc(query.keyword) + "&city="
                + SearchServer.enc(query.city) + "&citylimit=" + query.cityLimit;
        SearchServer.get(path, Reply.class, new SearchServer.Reply<Reply>() {
            @Override
            public void done(Reply reply, int rCode) {
                if (listener != null) {
                    listener.onGetInputtips(reply != null && reply.tips != null
                            ? reply.tips : new ArrayList<Tip>(), rCode);
                }
            }
        });
    }
}
