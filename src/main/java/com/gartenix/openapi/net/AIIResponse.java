/*
 * Receives the outcome of an AIIRequest call on the main thread: subclasses override the public
 * hooks, while the package-private aii methods are what AIIRequest calls. aiiStart and aiiFinish
 * show and dismiss an optional loading dialog around a request, aiiLoginOut stores desc and status
 * for the default onLoginOut, and aiiWantsCache and aiiResponseType inspect the subclass by
 * reflection to decide caching and the class a reply is parsed into.
 */
package com.gartenix.openapi.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.gartenix.openapi.utils.ToastUtil;
import com.gartenix.widgets.CustomProgressDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求回调，全部在主线程执行。T 为响应类型(匿名子类的类型参数，缺省时按接口名推断)。
 * 顺序：onCache(如有缓存且子类重写了 onCache) → onSuccess / onServiceError / onLoginOut / onFailure → onFinish
 * 所有字段与辅助方法为 private / 包内可见，以免遮蔽调用方外部类的同名成员
 */
public class AIIResponse<T> {
	private final Context aiiContext;
	private final boolean aiiShowLoading;
	private Dialog aiiDialog;
	private String aiiDesc;
	private int aiiStatus;

	public AIIResponse(Context context) {
		this(context, false);
	}

	public AIIResponse(Context context, boolean showLoading) {
		this(context, null, showLoading);
	}

	public AIIResponse(Context context, CustomProgressDialog dialog, boolean showLoading) {
		this.aiiContext = context;
		this.aiiDialog = dialog;
		this.aiiShowLoading = showLoading;
	}

	/** 请求成功(status 为 0) */
	public void onSuccess(T t, int what) {
	}

	/** 网络或 HTTP 失败 */
	public void onFailure(String msg, int what) {
		toast(msg);
	}

	/** 业务错误：status 非 0 */
	public void onServiceError(String msg, int errorCode, int what) {
		toast(msg);
	}

	/** 无论结果如何，最后调用 */
	public void onFinish(int what) {
	}

	/** 先于网络结果送达的上次成功响应 */
	public void onCache(T t, int what) {
	}

	/** 未登录或会话失效(1100)、在别处登录(1101)；默认按业务错误处理 */
	public void onLoginOut(int what) {
		// Uses the desc and status stored by aiiLoginOut just before this call; called any other
		// way they hold the last login-out values, or null and 0.
		onServiceError(aiiDesc, aiiStatus, what);
	}

	/** 同一处的相同请求尚未返回、其间也没有别的应答时再次发起：该请求被丢弃 */
	public void onOptionFast(int requestType, int what) {
	}

	private void toast(String msg) {
		if (aiiContext != null && msg != null && msg.length() > 0) {
			ToastUtil.showToast(aiiContext, msg);
		}
	}

	void aiiStart() {
		if (!aiiShowLoading) {
			return;
		}
		// A dialog is created only when none was passed in and the context is an Activity.
		if (aiiDialog == null && aiiContext instanceof Activity) {
			aiiDialog = new CustomProgressDialog(aiiContext);
		}
		if (aiiDialog != null && !aiiDialog.isShowing() && canShow(aiiDialog.getContext())) {
			aiiDialog.show();
		}
	}

	private static boolean canShow(Context context) {
		// Unwraps ContextWrapper layers until an Activity or a plain context is reached, so the
		// dialog is shown only over an Activity that is not finishing.
		while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
			context = ((android.content.ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity && !((Activity) context).isFinishing();
	}

	void aiiFinish(int what) {
		try {
			onFinish(what);
		} finally {
			// Dismissing in finally keeps the dialog from staying on screen when onFinish throws.
			if (aiiShowLoading && aiiDialog != null && aiiDialog.isShowing()) {
				aiiDialog.dismiss();
			}
		}
	}

	void aiiLoginOut(String desc, int status, int what) {
		aiiDesc = desc;
		aiiStatus = status;
		onLoginOut(what);
	}

	/** 子类是否重写了 onCache */
	boolean aiiWantsCache() {
		try {
			// T erases to Object, so a subclass overriding onCache with a concrete type gets a
			// bridge method onCache(Object, int) declared in that subclass, and getMethod finds it
			// there rather than in AIIResponse.
			return getClass().getMethod("onCache", Object.class, int.class).getDeclaringClass() != AIIResponse.class;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/** 子类给出的类型参数(沿继承链解析)，没有则 null */
	Class<?> aiiResponseType() {
		Map<TypeVariable<?>, Type> bindings = new HashMap<>();
		// Walks from the runtime class up to AIIResponse, binding each superclass's type
		// variables. Example: A extends B<Foo> and B<X> extends AIIResponse<X>; at A, X maps to
		// Foo, and at B, T's argument X is already bound, so T maps to Foo. A plain new
		// AIIResponse<Foo>(context) never enters the loop and gives null.
		for (Class<?> c = getClass(); c != AIIResponse.class; c = c.getSuperclass()) {
			Type g = c.getGenericSuperclass();
			if (g instanceof ParameterizedType) {
				TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
				Type[] args = ((ParameterizedType) g).getActualTypeArguments();
				for (int i = 0; i < vars.length; i++) {
					bindings.put(vars[i], bindings.containsKey(args[i]) ? bindings.get(args[i]) : args[i]);
				}
			}
		}
		Type a = bindings.get(AIIResponse.class.getTypeParameters()[0]);
		if (a instanceof ParameterizedType) {
			// A parameterized argument such as List<Foo> gives its raw class List; an unbound type
			// variable gives null.
			a = ((ParameterizedType) a).getRawType();
		}
		return a instanceof Class ? (Class<?>) a : null;
	}
}
