// Stands in for the maker's FileType: the kind of a file being transferred.
package stark.common.basic.constant;

public enum FileType {
    IMAGE, VIDEO
}
