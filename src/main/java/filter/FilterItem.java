package filter;

/**
 * One entry of the video filter list.
 */
public class FilterItem {
}
