package org.ralberel;

import java.io.Serializable;

/**
 * What the preview's options panel shows: the title, or no panel when there is none.
 */
public class PreviewOptions implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
}
