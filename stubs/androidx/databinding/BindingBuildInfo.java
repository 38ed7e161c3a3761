/* Stand-in for androidx.databinding's BindingBuildInfo (the data-binding compiler's marker annotation, not
   served here): the ad SDK marks a class with it; it carries no data. */
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface BindingBuildInfo {
}
