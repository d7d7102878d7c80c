package tdh.ifm.android.imatch.app.activity.personal;

import android.text.TextUtils;

/**
 * Reads the status out of PayTask's result string, "resultStatus={9000};memo={...};result={...}".
 * A null or empty string leaves resultStatus null.
 */
class PayResult {
    String resultStatus;

    PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus={") && param.endsWith("}")) {
                // Strips the 14-character prefix and the closing brace, so "resultStatus={9000}"
                // gives "9000". A later matching part overwrites an earlier one.
                resultStatus = param.substring("resultStatus={".length(), param.length() - 1);
            }
        }
    }
}
