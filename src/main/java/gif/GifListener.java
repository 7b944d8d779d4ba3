/*
 * Adds no methods to EditorListener; it only gives that contract a second type name.
 */
package gif;

import editor.EditorListener;

public interface GifListener extends EditorListener {
}
