/*
 * Shows images cached on disk, with each file named by the MD5 of the object name under a service
 * directory. loadImage checks for the cache file: when it exists, a scaled bitmap is decoded into
 * the view; otherwise the request goes to ImageLoader2 and a default resource is shown in the
 * meantime.
 */
package com.dalsalio.zsyybz.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.StorageUtil;

public final class ImageLoader {
    public static boolean loadLocalImage(ImageView imageView, String servicePath,
            String objectName) {
        // Built by the same rule as in fileExists, so the file that was checked is the file that
        // gets decoded.
        String imageCachePath = buildCachePath(servicePath, objectName);

        Bitmap bitmap =
                BitmapLoader.decodeScaledBitmap(imageCachePath,
                        AppPrefs.readInt("displayWidth", 400) - 20);
        // A null bitmap, from a missing or undecodable file, leaves the view unchanged.
        if (bitmap != null) {
            try {
                imageView.setImageBitmap(bitmap);
            } catch (Exception ex) {
                Log.i("me", "setImageFromFile:" + ex.getMessage());
            }
        }

        return false;
    }
    
    /**
     * 加载图片到ImageView中：本地缓存存在时直接显示，否则交给ImageLoader2加载并先显示默认图片
     * @param imageView  控件
     * @param objectName 图片对象名称
     * @param servicePath 缓存目录
     * @param defaultImageId 默认图片
     * @return 参数有效时返回true
     */
	public static boolean loadImage(ImageView imageView, String objectName, String servicePath, int defaultImageId) {
		boolean bSuccess = true;
		if (imageView == null || objectName == null || servicePath == null) {
			bSuccess = false;
		}else{
			if (fileExists(servicePath, objectName)) {// 若本地文件存在，加载本地文件
				loadLocalImage(imageView, servicePath, objectName);
			} else {// 若本地文件不存在，交给ImageLoader2加载
				ImageLoader2.loadImage(imageView, servicePath, objectName);
				imageView.setImageResource(defaultImageId);
			}
		}

		return bSuccess;
	}
    
    
    public static boolean fileExists(String servicePath, String objectName){
    	String imageCachePath = buildCachePath(servicePath, objectName);
    	File imageFile = new File(imageCachePath);
    	if(imageFile.exists()){
    		return true;
    	}else{
    		return false;
    	}
    }

    /**
     * The path is servicePath after StorageUtil.withTrailingSeparator, followed by the upper-case
     * hex MD5 of objectName, so equal names always map to the same file.
     */
    private static String buildCachePath(String servicePath, String objectName) {
        return StorageUtil.withTrailingSeparator(servicePath) + Md5Utils.md5(objectName);
    }
}
