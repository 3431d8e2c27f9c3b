/*
 * Behaves like ImageFadeInListener but keeps its own static URI list: a loaded image fades in over
 * 500 ms only the first time its URI completes. BaseListAdapter's reset and clearItems clear the
 * other listener's list, not this one.
 */
package com.tortavan.waimai.app.base;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class DefaultImageLoadingListener extends SimpleImageLoadingListener
{
	static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList());
	
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		if (loadedImage != null)
		{
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			
			if (firstDisplay)
			{
				FadeInBitmapDisplayer.animate(imageView, 500);
				
				loadedUrls.add(imageUri);
			}
		}
	}
}
