/*
 * Sets up a content view from the ContentView annotation on the object's class. For an Activity,
 * it calls setContentView reflectively with the annotation's layout id and returns null. For a
 * support or framework Fragment, it inflates that layout and returns the new view. A non-null view
 * passed in is returned unchanged without reading any annotation. A missing annotation or an id of
 * 0 or less does nothing.
 */
package com.belriro.sasamobileapp.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.belriro.sasamobileapp.inject.ContentView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * View注入器
 *
 */
public class ViewInjector {
	public static void inject(Activity activity) {
		injectView(activity, null);
	}

	public static View inject(Fragment fragment) {
		return injectView(fragment, null);
	}

	public static View inject(android.app.Fragment fragment) {
		return injectView(fragment, null);
	}

	public static View inject(Fragment fragment, View view) {
		return injectView(fragment, view);
	}

	public static View inject(android.app.Fragment fragment, View view) {
		return injectView(fragment, view);
	}

	private static View injectView(Object object, View view) {
		if (view == null) {
			if (object instanceof Activity) {// activity
				try {
					ContentView contentView = object.getClass().getAnnotation(
							ContentView.class);
					if (contentView != null) {
						int contentViewId = contentView.value();
						if (contentViewId > 0) {
							Method setContentView = object.getClass()
									.getMethod("setContentView", int.class);
							if (setContentView != null) {
								setContentView.invoke(object, contentViewId);
							}
						}
					}
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					// Exceptions thrown inside setContentView are rethrown unchecked with their
					// original cause, while lookup and access failures are only printed.
					throw new RuntimeException(e.getCause());
				}
			} else if (Fragment.class.isAssignableFrom(object.getClass())) {// v4.Fragment
				final Fragment _fragment = (Fragment) object;
				// The fragment must be attached so that getActivity is non-null, since its context
				// drives the inflater.
				FragmentActivity activity = _fragment.getActivity();
				try {
					ContentView contentView = object.getClass().getAnnotation(
							ContentView.class);
					if (contentView != null) {
						int contentViewId = contentView.value();
						if (contentViewId > 0) {
							// Inflating with a null parent means the root element's XML layout
							// parameters are not applied here.
							view = LayoutInflater.from(activity).inflate(
									contentViewId, null);
						}
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			} else if (android.app.Fragment.class.isAssignableFrom(object
					.getClass())) {// android.app.Fragment
				final android.app.Fragment _fragment = (android.app.Fragment) object;
				Activity activity = _fragment.getActivity();
				try {
					ContentView contentView = object.getClass().getAnnotation(
							ContentView.class);
					if (contentView != null) {
						int contentViewId = contentView.value();
						if (contentViewId > 0) {
							view = LayoutInflater.from(activity).inflate(
									contentViewId, null);
						}
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
		return view;
	}
}
