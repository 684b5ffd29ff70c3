// Stand-in for the cloud data service, which can't be reached here: it holds no records, so every
// query finds none.
package indi.shinado.piping.saas;

import android.content.Context;

import java.util.Collections;

public final class SaasFactory {
    private SaasFactory() {
    }

    public static ISQuery getQuery(Context context, String table) {
        return new ISQuery() {
            @Override
            public ISQuery equalTo(String key, Object value) {
                return this;
            }

            @Override
            public void find(IFoundCallback callback) {
                callback.found(Collections.<ISObject>emptyList());
            }
        };
    }
}
