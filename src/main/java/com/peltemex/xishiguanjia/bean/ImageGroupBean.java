/*
 * Groups ImageBean entries under one name and id, with paths for a cover image. The add method
 * builds each entry from four strings and leaves its id and size null and its isSelected flag
 * false.
 */
package com.peltemex.xishiguanjia.bean;

import java.util.ArrayList;
import java.util.List;

public class ImageGroupBean
{
    public String name;
    public String id;
    public String imagePath;
    public String thumbnailPath;
    public List<ImageBean> images = new ArrayList<ImageBean>();
    
    public void add(String fileName, String path , String thumnailPath,String folderName)
    {
        ImageBean bean = new ImageBean();
        bean.fileName = fileName;
        bean.path = path;
        bean.thumnailPath = thumnailPath;
        bean.folderName=folderName;
        images.add(bean);
    }
    
    public int getCount()
    {
        // Returns 0 when images has been set to null from outside, since the field is public.
        return images == null ? 0 : images.size();
    }
}
