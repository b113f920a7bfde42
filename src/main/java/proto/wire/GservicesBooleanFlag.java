/*
 * Reads a boolean key through Gservices, checking the shared boolean cache first and then the
 * content resolver. It falls back to defaultValue, which the constructor always sets to false,
 * when the server value is absent, empty or not recognized as a boolean.
 */
package proto.wire;

import android.content.ContentResolver;
import android.util.Log;

public final class GservicesBooleanFlag implements FlagValueProvider {
    public final boolean defaultValue;
    public final String name;

    @Override
    public final Object getValue() {
        String name = this.name;
        boolean value = this.defaultValue;
        ContentResolver contentResolver = PhenotypeFlag.context.getContentResolver();
        // The token is fetched before the lookup and is later passed to putCached together with
        // the result.
        Object versionToken = Gservices.getVersionToken(contentResolver);

        Boolean cached = Gservices.getCached(Gservices.booleanCache, name, Boolean.valueOf(value));
        if(cached != null) {
            value = cached;
        } else {
            String serverValue = Gservices.getString(contentResolver, name);
            if(serverValue != null && !serverValue.equals("")) {
                if(Gservices.truePattern.matcher(serverValue).matches()) {
                    cached = true;
                    value = true;
                } else if(Gservices.falsePattern.matcher(serverValue).matches()) {
                    cached = false;
                    value = false;
                } else {
                    Log.w("Gservices", "attempt to read gservices key " + name + " (value \"" + serverValue + "\") as boolean");
                }
            }
            // cached is still null when the value was missing, empty or unrecognized, and that
            // null is passed to putCached as well.
            Gservices.putCached(versionToken, Gservices.booleanCache, name, cached);
        }
        return value;
    }

    public GservicesBooleanFlag(String name) {
        this.name = name;
        this.defaultValue = false;
    }
}
