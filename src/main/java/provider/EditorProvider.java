/*
 * Holds one VideoEditor, built at class load and shared by every user of this field.
 */
package provider;

import editor.VideoEditor;

public final class EditorProvider {
    public static final VideoEditor editor = new VideoEditor();
}
