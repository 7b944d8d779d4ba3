// Stands in for the maker's ContactInfo: a phone contact (name, number) with a selection mark.
package stark.common.basic.bean;

public class ContactInfo {
    private final String name;
    private final String phone;
    private boolean selected;

    public ContactInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
