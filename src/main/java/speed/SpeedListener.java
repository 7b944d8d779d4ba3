/*
 * Marks the speed screen's listeners; it declares nothing beyond EditorListener.
 */
package speed;

import editor.EditorListener;

public interface SpeedListener extends EditorListener {
}
