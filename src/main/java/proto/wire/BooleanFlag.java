/*
 * Reads a boolean flag either from SharedPreferences or by matching a string against the shared
 * Gservices true and false patterns. In both cases it returns null and logs an error when the
 * stored or given value is not a valid boolean.
 */
package proto.wire;

import android.content.SharedPreferences;
import android.util.Log;

import app.util.text.strings.StringConcat;

public final class BooleanFlag extends PhenotypeFlag {
    @Override
    public final Object readFromPreferences(SharedPreferences prefs) {
        try {
            // If a preference is stored under this name with a non-boolean type, getBoolean throws
            // the ClassCastException handled below. An absent key yields false.
            return Boolean.valueOf(prefs.getBoolean(name, false));
        } catch (ClassCastException e) {
            String flagName = String.valueOf(name);
            Log.e("PhenotypeFlag", flagName.length() != 0 ? "Invalid boolean value in SharedPreferences for ".concat(flagName) : new String("Invalid boolean value in SharedPreferences for "), e);
            return null;
        }
    }

    public BooleanFlag(FlagFactory factory, String name, Boolean defaultValue) {
        super(factory, name, defaultValue, null);
    }

    @Override
    public final Object parseValue(String value) {
        if (Gservices.truePattern.matcher(value).matches()) {
            return Boolean.valueOf(true);
        }
        if (Gservices.falsePattern.matcher(value).matches()) {
            return Boolean.valueOf(false);
        }
        String flagName = name;
        Log.e("PhenotypeFlag", StringConcat.concat(StringConcat.lengthPlus(value, StringConcat.lengthPlus(flagName, 28)), "Invalid boolean value for ", flagName, ": ", value));
        return null;
    }
}
