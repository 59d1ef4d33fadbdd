/*
 * Creates a Template with the given display option and an empty HashMap for its data.
 */
package com.zallevex.util;

import com.zallevex.model.Template;

import java.util.HashMap;

public class TemplateFactory {

    public static Template createTemplate(String displayOption) {
        Template template = new Template();
        template.displayOption = (displayOption);
        template.data = new HashMap<>();
        return template;
    }
}
