/*
 * Holds one image in memory: its paths, its file and folder names, its size and a selection flag.
 */
package com.peltemex.xishiguanjia.bean;

public class ImageBean
{
    public String id;
    public String path;
    public String thumnailPath;
    public String fileName;
    public String folderName;
    public Long size;
    public boolean isSelected = false;
}
