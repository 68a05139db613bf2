/*
 * Holds an image path; the constructor keeps only filePath and drops fileId and timstamp. equals
 * compares paths without regard to case, so list lookups treat the same path in different case as
 * one item.
 */
package com.peltemex.xishiguanjia.ui.imagechoose.bean;

public final class ImageItem {
    public String path;
    public ImageItem(String filePath, String fileId, long timstamp)
    {
        this.path=filePath;
    }
    public final boolean equals(Object object)
    {
        boolean isEquals = false;
        try
        {
            isEquals=path.equalsIgnoreCase(((ImageItem)object).path);
        }
        catch(ClassCastException exception)
        {
            exception.printStackTrace();
            isEquals=super.equals(object);
        }
        return isEquals;
    }
}
