// Stand-in for ButterKnife 8's @BindView (the build has ButterKnife 7.0.1, whose name for it is @Bind): CXPublishProjectActivity and MainFragment were written against 8; their committed view binders do the binding, so the annotation only marks the fields.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
