/*
 * Static helpers for checking JSON api responses, building request urls and creating download
 * files with unique names. checkResponse trims whitespace and requires a brace-delimited body, and
 * parseJson turns a ret other than "0" into a CacheError, storing any token on the Account along
 * the way. generateSaveFile picks the app cache directory or the default download directory, names
 * the file after the resource type and the current time, then appends a number until the name is
 * unused.
 */
package com.baidu.android.account.cache;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.android.account.cache.exception.CacheError;
import com.baidu.android.account.cache.exception.CacheException;
import com.baidu.android.account.util.Account;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Helpers {
    /**
     * Besides ASCII whitespace, this includes the ideographic space and non-breaking space
     * characters, which String.trim would leave in place.
     */
    private static final String WHITE_SPACES = " \r\n\t\u3000\u00A0\u2007\u202F";
    
    /**
     * A null response passes without error. Example: "  {\"ret\":\"0\",\"msg\":\"\"}\n" trims to
     * an object with ret 0 and passes, while "<html>" throws the illegal-response error.
     */
    public static void checkResponse(Context context, String responsestr) throws CacheException {
        if (responsestr != null) {
            String content = megastrip(responsestr, true, true, WHITE_SPACES);

            if (content.startsWith("{") && content.endsWith("}")) {
                CacheError error = parseJson(context, content);
                if (error != null) {
                    throw new CacheException(error);
                }
            } else {
                throw new CacheException(new CacheError(-2,
                        "Ilegal http response.", content));
            }
        }
    }

    /**
     * With magnitude 1, randomInt returns 0, so the first nine candidates are name1 to name9.
     * Later rounds jump by 1 to 10, then 1 to 100 and so on. After 81 tries in all (9 magnitudes
     * times 9), it gives up.
     */
    private static String chooseUniqueFilename(String filename)
            throws GenerateSaveFileError {
        String filenameWithSuffix = filename;
        int sequence = 1;
        
        for (int magnitude = 1; magnitude < 1000000000; magnitude *= 10) {
            for (int iteration = 0; iteration < 9; ++iteration) {
                filenameWithSuffix = filename + sequence;
                if (!new File(filenameWithSuffix).exists()) {
                    return filenameWithSuffix;
                }

                sequence += randomInt(magnitude) + 1;
            }
        }

        throw new GenerateSaveFileError(492,
                "failed to generate an unused filename on internal download storage");
    }
    
    /**
     * A failed mkdirs is not checked here, so it surfaces as an IOException from createNewFile.
     * The result is false if the file already exists.
     */
    static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }
        return file.createNewFile();
    }
    
    static String decodeUrl(Context context, CacheManager cacheManager, RequestInfo info) {
        cacheManager.getUrlTranslator().decodeUrl(context, info);
        String url = info.mUri;
        if (info.mResMethod == ResMethod.get) {
            if (info.mRequestParams != null && info.mRequestParams.size() > 0) {
                Iterator<NameValuePair> it = info.mRequestParams.iterator();
                Uri uri = Uri.parse(url);
                Uri.Builder builder = uri.buildUpon();
                while (it.hasNext()) {
                    NameValuePair param = it.next();
                    builder.appendQueryParameter(param.getName(), param.getValue());
                }

                url = builder.toString();
            }
        }
        return url;
    }
    
    /**
     * Synchronized so two threads cannot both pick the same unused name before either one creates
     * it. Names look like "api-<millis>1".
     */
    static synchronized File generateSaveFile(Context context, ResType type, String extension,
            int destination) throws GenerateSaveFileError, IOException {
        File storagePath = locateDestinationDirectory(context, destination);
        String newFullName = type.name() + "-" + System.currentTimeMillis();   
        
        String fullPath = storagePath.getPath() + File.separator + newFullName;
        String fullName = chooseUniqueFilename(fullPath);
        File theFile = new File(fullName);
        createFile(theFile);
        return theFile;
    }
    
    private static File getCacheDestination(Context context) {
        return context.getCacheDir();
    }
        
    private static File getExternalDestination() throws GenerateSaveFileError {
        File base = new File(CacheConstants.DEFAULT_DL_SUBDIR);
        
        if (base.exists() || base.mkdirs()) { 
            return base;
        }
 
        // the directory is missing and could not be created
        throw new GenerateSaveFileError(492,
                "unable to create cache downloads directory " + base.getPath());
    }
    
    private static File locateDestinationDirectory(Context context, int destination)
            throws GenerateSaveFileError {
        // A destination of 1 selects the app cache directory; any other value selects the default
        // download directory.
        return destination == 1 ?
                getCacheDestination(context) : getExternalDestination();
    }
    
    /**
     * Example: "\t{a}\n" with both flags gives "{a}". An input made only of strip characters gives
     * an empty string, because end + 1 then equals start.
     */
    private static String megastrip(String value, boolean stripBeginning, boolean stripEnding,
            String charactersToStrip) {
        if (value == null) {
            return null;
        }

        int start = 0;
        int end = value.length() - 1;

        while (stripBeginning && start <= end) {
            if (charactersToStrip.indexOf(value.charAt(start)) >= 0) {
                ++start;
            } else {
                break;
            }
        }

        while (stripEnding && end >= start) {
            if (charactersToStrip.indexOf(value.charAt(end)) >= 0) {
                --end;
            } else {
                break;
            }
        }
        
        end += 1;
        return value.substring(start, end);
    }

    /**
     * msg and ret are required; if either is missing, getString throws and the result is the
     * format error. ret "0" means success (null), an empty ret gives the system error, and any
     * other ret becomes the error code, e.g. {"ret":"100","msg":"m"} gives CacheError(100, "m",
     * json). A non-numeric ret makes Integer.valueOf throw, and that is rethrown as a
     * RuntimeException. A token is stored even when an error results.
     */
    private static CacheError parseJson(Context context, String jsonStr) {
        CacheError error = null;
        try {
            JSONObject object = new JSONObject(jsonStr);
            String msg = object.getString("msg");
            String ret = object.getString("ret");

            if (object.has("token")) {
                String token = object.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    Account.getInstance(context).setBfbToken(token);
                }
            }

            if (TextUtils.isEmpty(ret)) {
                error = new CacheError(-9, "system error", jsonStr);
            } else if (!TextUtils.equals(ret, "0")) {
                int nRet = Integer.valueOf(ret);
                error = new CacheError(nRet, msg, jsonStr);
            }
        } catch (JSONException e1) {
            error = new CacheError(-5, "format error", null);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }

        return error;
    }

    public static int randomInt(int upperBoundExclusive) {
        // Seeded with uptime on every call, so calls within the same millisecond return the same
        // value. The bound must be positive.
        Random random = new Random(SystemClock.uptimeMillis());
        return random.nextInt(upperBoundExclusive);
    }

    public static class GenerateSaveFileError extends Exception {
        private static final long serialVersionUID = 536740899724816864L;

        int mStatus;
        String mMessage;

        public GenerateSaveFileError(int status, String errorMessage) {
            mStatus = status;
            mMessage = errorMessage;
        }
    }
}
