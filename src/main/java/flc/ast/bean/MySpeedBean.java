package flc.ast.bean;

/**
 * One speed choice in a list: the label shown, the playback speed and whether it is picked.
 */
public class MySpeedBean {
    public String name;
    public float speed;
    public boolean selected;

    public MySpeedBean(String name, float speed, boolean selected) {
        this.name = name;
        this.speed = speed;
        this.selected = selected;
    }
}
