/*
 * Holds fixed values: a photo album name, the accepted lowercase image extensions, and a grid's
 * column count and padding.
 */
package net.norretia.me.sfasonsrep;

import java.util.Arrays;
import java.util.List;

public class AppConstant
{

    public static final String PHOTO_ALBUM = "NAT";
    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg","png");

    // Number of columns
    public static final int NUM_OF_COLUMNS = 3;

    // Gridview image padding
    public static final int GRID_PADDING = 8;

}
