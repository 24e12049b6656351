package org.gardavia.utils

import java.util.HashMap

/**
 * Values go between double quotes unescaped, so a value must not hold a quote or backslash.
 */
object JsUtils {
    /**
     * Returns javascript which executes this code, but keeping all defined variables locally to itself.
     */
    @JvmStatic
    fun String.isolateJavascript() =
        "(function () { $this })();\n"

    /**
     * Returns a javascript [name] variable with all [values].
     */
    @JvmStatic
    fun toJavascriptObject(values: HashMap<String, String>, name: String) =
        "const $name = { ${values.entries.map { "${it.key}: \"${it.value}\"" }.joinToString(", ")} };"
}
