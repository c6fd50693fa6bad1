/*
 * Holds image metadata inside the ApiResponse envelope: file size, format, height and width, each
 * wrapped in an Info object whose value is a string.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;

public class OssImageInfoResponse extends ApiResponse
{
    // 文件大小值
    private Info FileSize;

    // 格式
    private Info Format;

    // 高度
    private Info ImageHeight;

    // 宽度
    private Info ImageWidth;

    public Info getFileSize() {
        return FileSize;
    }

    public Info getFormat() {
        return Format;
    }

    public Info getImageHeight() {
        return ImageHeight;
    }

    public Info getImageWidth() {
        return ImageWidth;
    }

    /**
     * The fields start with an uppercase letter, so the setters assign them without this; the
     * parameter names differ only in case.
     */
    public void setFileSize(Info fileSize) {
        FileSize = fileSize;
    }

    public void setFormat(Info format) {
        Format = format;
    }

    public void setImageHeight(Info imageHeight) {
        ImageHeight = imageHeight;
    }

    public void setImageWidth(Info imageWidth) {
        ImageWidth = imageWidth;
    }

    /**
     * Static nested, so it can be created without an outer response; value is public and also has
     * a getter and setter, and numbers such as height stay strings.
     */
    public static class Info
    {
        public String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
