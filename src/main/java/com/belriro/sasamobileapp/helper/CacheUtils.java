/*
 * Measures and clears cache directories. getFileSize walks each tree and sums file lengths, and
 * formatSize turns the total into a readable string. The "all" variants pair the internal cache
 * dir with the directory from PacketUtil.getCacheDir. The plain variants pair it with the external
 * cache dir, which is counted only while external storage is mounted. Clearing runs
 * deleteRecursively on the same directories.
 */
package com.belriro.sasamobileapp.helper;

import android.content.Context;
import android.os.Environment;

import com.gartenix.openapi.utils.PacketUtil;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存工具类
 */
public class CacheUtils {
	
	public static String getCacheSize(Context context) throws Exception {
        long fileSize =0;
        File filesDir = context.getCacheDir();

        // getExternalCacheDir can return null; getFileSize then catches the resulting exception
        // and adds 0.
        fileSize = getFileSize(filesDir);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            fileSize+= getFileSize(context.getExternalCacheDir());
        }

        return formatSize(fileSize);
    }
	
	public static String getAllCacheSize(Context context) throws Exception {
        long fileSize =0;
        File filesDir = context.getCacheDir();
        File cacheDir = new File(PacketUtil.getCacheDir(context));

        fileSize = getFileSize(filesDir);
        fileSize+= getFileSize(cacheDir);

        return formatSize(fileSize);
    }

    /**
     * 清除 app缓存
     */
    public static void clearCache(Context context){
        deleteRecursively(context.getCacheDir()); // 清除/data/data/com.xxx.xxx/cache
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            deleteRecursively(context.getExternalCacheDir());
        }
    }
    
    public static void clearAllCache(Context context){
        deleteRecursively(context.getCacheDir()); // 清除app缓存
        File cacheDir = new File(PacketUtil.getCacheDir(context));
        deleteRecursively(cacheDir);
    }

    /**
     * Deletes children depth-first and then the file itself, so the top cache directory is removed
     * too. The first failing child stops the walk and returns false, leaving later siblings in
     * place. A null file counts as success.
     */
    private static boolean deleteRecursively(File file) {
        if(file != null && file.isDirectory()) {
            String[] names = file.list();
            if (names != null) {
                int count = names.length;

                for(int i = 0; i < count; ++i) {
                    String name = names[i];
                    boolean success = deleteRecursively(new File(file, name));
                    if(!success) {
                        return false;
                    }
                }
            }
        }

        return file == null?true:file.delete();
    }
	
	/**
	 * Directories are summed recursively and files add their length. Any exception, including one
	 * from a null f, is printed and the total so far is returned.
	 */
	public static long getFileSize(File f) throws Exception {
        long size = 0;
        try {
            File flist[] = f.listFiles();
            if (flist != null) {
	            for (int i = 0; i < flist.length; i++) {
	                if (flist[i].isDirectory()) {
	                    size = size + getFileSize(flist[i]);
	                } else {
	                    size = size + flist[i].length();
	                }
	            }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }
	
	/**
	 * Divides by 1024 per step and stops at the first unit where the value is below 1024, rounding
	 * half-up to two places. For example, 1536 bytes gives 1.5 KB, shown as "1.50KB". Anything
	 * under 1024 bytes returns "0K".
	 */
	public static String formatSize(double size) {
        String strSize ="0K";
        double kiloByte = size /1024;
        if (kiloByte <1) {
            return strSize;
        }

        double megaByte = kiloByte /1024;
        if (megaByte <1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            strSize = result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()+"KB";
            return strSize;
        }

        double gigaByte = megaByte /1024;
        if (gigaByte <1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            strSize = result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()+"MB";
            return strSize;
        }

        double teraBytes = gigaByte /1024;
        if (teraBytes <1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            strSize = result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()+"GB";
            return strSize;
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        strSize = result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                +"TB";
        return strSize;
    }
}
