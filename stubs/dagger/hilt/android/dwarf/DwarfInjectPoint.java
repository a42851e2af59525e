package dagger.hilt.android.dwarf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the maker's "dwarf" annotation (its own library) that marks a class whose
 * dependencies come from the component of its parent scope.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DwarfInjectPoint {
    Class<?> parent();
}
