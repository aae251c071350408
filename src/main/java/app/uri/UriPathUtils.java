/*
 * Resolves a content or document Uri to a file path string, choosing a strategy from whether it is
 * a document Uri, then its authority and scheme. A document Uri's id is turned either into a path
 * under external storage or into a MediaStore query. Other Uris either use their last segment,
 * query a data column or return getPath(). Every lookup that needs the content resolver goes
 * through queryDataColumn, and null means no path was found.
 */
package app.uri;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.text2.StringHelper;

public class UriPathUtils {

    // 根据 URI和selection来获取数据的真实路径
    public static final String queryDataColumn(
            Context context,
            Uri uri,
            String selection,
            String[] selectionArgs) {
        // Projects a single column and reads it from the first row only; finally closes the cursor
        // even when getColumnIndexOrThrow throws, and null is returned for no cursor or no rows.
        Cursor cursor = null;
        String column = StringHelper.combine("", "");
        String[] projection = {
                column
        };
        try {
// 查询数据库
            cursor = context
                    .getContentResolver()
                    .query(
                            uri,
                            projection,
                            selection,
                            selectionArgs,
                            null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    //判断document id 是否可直接作为内容 id 使用
    public static final boolean isIdDocumentUri(Uri uri) {
        // Each of these four checks compares the Uri's authority with a fixed string, so
        // getPathFromUri's branch depends only on which authority matches.
        return StringHelper.combine("", "")
                .equals(uri.getAuthority());
    }

    //判断当前的uri是否属于文件外部存储 URI
    public static final boolean isExternalStorageUri(Uri uri) {
        return StringHelper.combine("", "")
                .equals(uri.getAuthority());
    }

    //判断uri的最后一段是否即为文件路径
    public static final boolean isPathSegmentUri(Uri uri) {
        return StringHelper.combine("", "")
                .equals(uri.getAuthority());
    }

    //判断uri是否是媒体文件的内容URI
    public static final boolean isMediaDocumentUri(Uri uri) {
        return StringHelper.combine("", "")
                .equals(uri.getAuthority());
    }

    //根据Uri获取文件的绝对路径
    @SuppressLint("NewApi")
    public static final String getPathFromUri(Context context, Uri uri) {

        // Branches are tried in order, and a document Uri matching none of the three authorities
        // ends with null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是 DocumentProvider 类型数据，则使用 document id 来进行处理
            if (isExternalStorageUri(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The id is split into a type and a path; only a matching type is mapped under the
                // external storage directory, other types fall through to null.
                final String[] split = id.split(StringHelper.combine("", ""));
                final String type = split[0];
                if (StringHelper.combine("", "").equalsIgnoreCase(type)) {
                    return String.format(StringHelper.combine("", ""), Environment.getExternalStorageDirectory().getPath(), split[1]);
                }
            } else if (isIdDocumentUri(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Non-numeric ids return null here instead of reaching Long.valueOf, which would
                // throw NumberFormatException.
                if (!TextUtils.isDigitsOnly(id)) return null;
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringHelper.combine("", "")), Long.valueOf(id));
                return queryDataColumn(context, contentUri, null, null);
            } else if (isMediaDocumentUri(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                String[] split = id.split(StringHelper.combine("", ""));// split[0]为type，split[1]为具体id
                String idType = split[0];
                Uri contentUri = null;
                // The id's type picks the images, video or audio table, and split[1] becomes the
                // selection argument for the row lookup.
                if (StringHelper.combine("", "").equals(idType)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringHelper.combine("", "").equals(idType)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringHelper.combine("", "").equals(idType)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = StringHelper.combine("", "");
                String[] selectionArgs = new String[]{split[1]};
                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (StringHelper.combine("", "").equalsIgnoreCase(uri.getScheme())) {
            // 使用普通方法处理
            if (isPathSegmentUri(uri)) {// 最后一段即为路径
                String id = uri.getLastPathSegment();
                return id;
            }
            // Other Uris with this scheme are resolved through the content resolver's data column.
            return queryDataColumn(context, uri, null, null);
        } else if (StringHelper.combine("", "").equalsIgnoreCase(uri.getScheme())) {//其他普通格式文件
            return uri.getPath();
        }

        return null;
    }
}
