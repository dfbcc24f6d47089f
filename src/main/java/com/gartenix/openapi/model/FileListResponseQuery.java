/*
 * Upload response adding no fields; per the class comment, id holds the uploaded file's id.
 */
package com.gartenix.openapi.model;

import android.os.Parcel;

/**
 * 文件上传(sendFiles)的响应，id 为上传后文件的id
 */
public class FileListResponseQuery extends ResponseQuery {

	public FileListResponseQuery() {
	}

	protected FileListResponseQuery(Parcel in) {
		super(in);
	}
}
