import com.syvivel.handCraft.R;

/** Reads resource ids from R as an app's own code would. */
public class ResourceIds {
    public static void main(String[] args) {
        System.out.printf("layout activity_main_layout: 0x%08x%n", R.layout.activity_main_layout);
        System.out.printf("string dialog_title_promot:  0x%08x%n", R.string.dialog_title_promot);
        int borderColor = R.styleable.CircleImageView[R.styleable.CircleImageView_border_color];
        System.out.printf("CircleImageView border_color attr: 0x%08x%n", borderColor);
    }
}
