/*
 * Gathers TestandoPontos into one JUnit suite run by the Suite runner.
 */
package Teste;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
   TestandoPontos.class
})

public class AllTests {   
}
