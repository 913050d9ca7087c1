/*
 * Computes the device's total storage in bytes by listing StorageManager volumes through
 * reflection and adding up their sizes. getTotalStorageSize picks the hidden methods by API level:
 * getVolumeList with getPathFile below 23, and getVolumes with each volume's type field from 23
 * on. From 26 on a volume's size comes from StorageStatsManager through getTotalBytes. When a
 * volume gives no positive size, File.getTotalSpace on its path is used instead. If the API 23+
 * walk fails with anything but a SecurityException, the result is getExternalStorageSize, the
 * StatFs block count times block size.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.device;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

/**
 * Reports storage sizes as decimal byte strings. Failures give an empty string, or -1 from
 * getTotalBytes.
 */
public class StorageUtils {

    /**
     * A null fsUuid selects StorageManager.UUID_DEFAULT. A non-null value not in UUID form makes
     * UUID.fromString throw IllegalArgumentException, which this catch does not list, so it
     * propagates to the caller.
     */
    private static long getTotalBytes(Context context, String fsUuid){
        try{
            UUID uuid;
            if(fsUuid == null) {
                uuid = StorageManager.UUID_DEFAULT;
            } else {
                uuid = UUID.fromString(fsUuid);
            }
            StorageStatsManager storageStatsManager = context.getSystemService(StorageStatsManager.class);
            return storageStatsManager.getTotalBytes(uuid);
        }catch (NoSuchFieldError |
                NoClassDefFoundError |
                NullPointerException |
                IOException e){
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        // getTotalStorageSize treats this -1 like any non-positive size and falls back to the
        // volume's getTotalSpace.
        return -1;
    }


    private static  String getExternalStorageSize(){
        // Measures only the primary external storage directory.
        StatFs statFs=new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blocks=statFs.getBlockCount();
        long size=statFs.getBlockSize();
        // blocks is a long, so the product is computed in long arithmetic. For example, 1,000,000
        // blocks × 4096 bytes = 4,096,000,000, which would overflow an int.
        long exterSize=blocks * size;
        return exterSize+"";
    }

    // Sums the total size of all readable volumes, using hidden StorageManager APIs through reflection
    public static String getTotalStorageSize(Context context) {
        long exterSize =0;
        int apiLevel = Build.VERSION.SDK_INT;
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // Below 23 every volume's path is summed with no mount check. Any failure returns an empty
        // string rather than a partial sum.
        if (apiLevel < 23) {
            try {
                Method getVolumeListMethod = StorageManager.class.getDeclaredMethod("getVolumeList");
                StorageVolume[] storageVolumes = (StorageVolume[]) getVolumeListMethod.invoke(storageManager);
                if (storageVolumes != null) {
                    Method getVolumePathFileMethod = null;
                    for (StorageVolume volume : storageVolumes) {
                        if (null == getVolumePathFileMethod) {
                            // getPathFile is looked up on the first volume's class and reused for
                            // the rest.
                            getVolumePathFileMethod = volume.getClass().getDeclaredMethod("getPathFile");
                        }
                        File volumePathFile = (File) getVolumePathFileMethod.invoke(volume);
                        // For example, volumes of 16,000,000,000 and 32,000,000,000 bytes give
                        // "48000000000".
                        exterSize+=volumePathFile.getTotalSpace();
                    }
                }
                return exterSize + "";
            }catch (NoSuchMethodException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }catch (IllegalAccessException e){
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }catch (InvocationTargetException e){
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }catch (Exception e){
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            return "";
        }else if(apiLevel>=23){
            try {
                Method storageVolumesMethod = StorageManager.class.getDeclaredMethod("getVolumes");
                // A null list would throw on iteration and be caught by the generic handler, which
                // leads to the StatFs fallback.
                List<Object> storageVolumes = (List<Object>) storageVolumesMethod.invoke(storageManager);
                for (Object volume : storageVolumes) {
                    Class volumeClass = volume.getClass();
                    // type is read as a public field. Volumes whose type is neither 1 nor 0 add
                    // nothing.
                    Field volumeTypeField = volumeClass.getField("type");
                    int volumeType = volumeTypeField.getInt(volume);
                    if (volumeType == 1) {
                        long volumeTotalSize = 0;
                        // On API 26 and up a -1 from getTotalBytes (lookup failed) takes the
                        // fallback below. On API 23 and 24 neither branch runs, and the size stays 0.
                        if (apiLevel >= Build.VERSION_CODES.O) {
                            Method getFsUuidMethod = volumeClass.getDeclaredMethod("getFsUuid");
                            String fsUuid = (String) getFsUuidMethod.invoke(volume);
                            volumeTotalSize = getTotalBytes(context, fsUuid);
                        } else if(apiLevel >= Build.VERSION_CODES.N_MR1){
                            //Android N_MR1+ has the API!
                            Method getPrimaryStorageSizeMethod = StorageManager.class.getMethod("getPrimaryStorageSize");
                            volumeTotalSize = (long) getPrimaryStorageSizeMethod.invoke(storageManager);
                        }
                        // A type-1 volume that isn't mounted readable adds nothing, even when a
                        // size was obtained above.
                        Method isMountedReadableMethod = volumeClass.getDeclaredMethod("isMountedReadable");
                        boolean isMountedReadable = (boolean) isMountedReadableMethod.invoke(volume);
                        if (isMountedReadable) {
                            Method getPathMethod = volumeClass.getDeclaredMethod("getPath");
                            File volumePathFile = (File) getPathMethod.invoke(volume);
                            // fall back to the file system size when no size was obtained above
                            if(volumeTotalSize <= 0){
                                volumeTotalSize = volumePathFile.getTotalSpace();
                            }
                            exterSize +=volumeTotalSize;
                        }
                    } else if (volumeType == 0) {
                        // Type-0 volumes always take File.getTotalSpace of their path, with no
                        // size lookup first.
                        Method isMountedReadableMethod = volumeClass.getDeclaredMethod("isMountedReadable");
                        boolean isMountedReadable = (boolean) isMountedReadableMethod.invoke(volume);
                        if (isMountedReadable) {
                            Method getPathMethod = volumeClass.getDeclaredMethod("getPath");
                            File volumePathFile = (File) getPathMethod.invoke(volume);
                            exterSize +=volumePathFile.getTotalSpace();
                        }
                    }
                }
                return exterSize+"";
            }catch (SecurityException e){
                return "";
            }catch (Exception e){
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            return getExternalStorageSize();
        }
        return "";
    }






}
