/*
 * Subtype of EditorListener that declares no methods of its own.
 */
package filter;

import editor.EditorListener;

public interface FilterListener extends EditorListener {
}
