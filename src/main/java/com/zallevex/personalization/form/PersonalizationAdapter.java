/*
 * Drives a RecyclerView form whose rows come from a list of Field objects. getItemViewType maps
 * each field's type to a view type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder hands the field to one of four holders. Holders write the user's input back
 * into field.content and call FormListener.onDataChanged so the host can re-check the form, while
 * file picking and replacing are handed to the listener. Countries and masks are adapter state
 * shared by the holders. setMasks must run before any TEXT or DATE row is bound, because
 * InputHolder.bind reads the map without a null check.
 */
package com.zallevex.personalization.form;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.databinding.CompleteFieldsBinding;
import com.zallevex.databinding.DateFieldBinding;
import com.zallevex.databinding.ItemFileFieldBinding;
import com.zallevex.databinding.TextFieldBindingBase;
import com.zallevex.model.Country;
import com.zallevex.model.Field;
import com.zallevex.util.PatternInputFilter;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonalizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows index directly into this list. getFields hands out this same list, so a caller's edits
     * change rows without any notification.
     */
    private final ArrayList<Field> fields = new ArrayList<>();
    /**
     * Private copy filled by setCountries. It feeds both the name/id lookups and the dropdown
     * suggestions.
     */
    private final ArrayList<Country> countries = new ArrayList<>();
    private final Context context;
    private final FormListener listener;

    /**
     * Keyed by field name, and each value is the pattern given to PatternInputFilter. It stays
     * null until setMasks is called.
     */
    private Map<String, String> masks;

    /**
     * The listener is used without a null check here and in the holders, so it must be non-null.
     * It is notified once right away, while the form is still empty.
     */
    public PersonalizationAdapter(Context context, FormListener listener) {
        this.context = context;
        this.listener = listener;
        listener.onDataChanged();
    }

    /**
     * Linear search that returns the id of the first country whose value exactly matches name and
     * whose id is non-null. Countries with empty values are skipped, so an empty or unmatched name
     * gives -1. Example: with {7, "Peru"}, "Peru" gives 7 and "peru" gives -1.
     */
    private int findCountryId(String name) {
        for (Country country : countries) {
            if (country.getValue() != null && !TextUtils.isEmpty(country.getValue())) {
                if (country.getValue().equals(name)) {
                    if (country.getId() != null) {
                        return country.getId();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Reverse of findCountryId: it returns the first matching country's value. An unknown id gives
     * an empty string, which the dropdown then shows as blank text.
     */
    private String findCountryValue(int countryId) {
        for (Country country : countries) {
            if (country.getId() != null && country.getId() == countryId && country.getValue() != null) {
                return country.getValue();
            }
        }
        return "";
    }

    private void onFilePickClicked(Field field, View v) {
        if (listener != null) listener.onFilePickRequested(field);
    }

    private void onFileReplaceClicked(FileHolder fileHolder, Field field, int position, View v) {
        if (listener != null) listener.onFileReplaceRequested(fileHolder, field, position);
    }

    /**
     * The field is looked up by the position captured at bind time. resetFile then sets the bound
     * field's content to an empty string, so after removal content ends up as "" rather than null.
     * The listener is notified twice, once inside resetFile and once here.
     */
    private void onFileRemoveClicked(int position, FileHolder fileHolder, Field field, View v) {
        Field f = fields.get(position);
        if (f == null) return;
        f.content = null;
        f.contentName = null;
        fileHolder.resetFile(field);
        if (listener != null) listener.onDataChanged();
    }

    public ArrayList<Field> getFields() {
        return fields;
    }

    /**
     * Copies the list but does not notify, so dropdowns that are already bound keep their old
     * suggestions until they are rebound.
     */
    public void setCountries(ArrayList<Country> countries) {
        this.countries.clear();
        this.countries.addAll(countries);
    }

    /**
     * Keeps the caller's map itself rather than a copy, and does not refresh rows, so new masks
     * only apply to rows bound afterwards.
     */
    public void setMasks(Map<String, String> masks) {
        this.masks = masks;
    }

    /**
     * position must lie within 0..size-1, otherwise ArrayList.set throws. The whole list is
     * redrawn, not just the one row.
     */
    public void setField(int position, Field field) {
        fields.set(position, field);
        notifyDataSetChanged();
    }

    public void setFields(List<Field> fields) {
        this.fields.clear();
        this.fields.addAll(fields);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    /**
     * TEXT and DATE share view type 0, which is the plain InputHolder. Any other type falls back
     * to the base adapter's default of 0, so it is also shown as a text input.
     */
    @Override
    public int getItemViewType(int position) {
        Field field = fields.get(position);
        return switch (field.type) {
            case TEXT, DATE -> 0;
            case FILE -> 1;
            case AUTO_COMPLETE -> 3;
            default -> super.getItemViewType(position);
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Field field = fields.get(position);
        // Dispatches on the holder's view type rather than on the field, so each cast matches the
        // holder that onCreateViewHolder made for that type.
        switch (holder.getItemViewType()) {
            case 0 -> {
                InputHolder inputHolder = (InputHolder) holder;
                inputHolder.bind(field);
            }
            // Click listeners are reassigned on every bind so they capture the current field and
            // position. A recycled holder therefore never acts on its previous field.
            case 1 -> {
                FileHolder fileHolder = (FileHolder) holder;
                fileHolder.bind(field);
                // Forced visible after bind, whatever the label or file name.
                fileHolder.binding.textViewFileName.setVisibility(View.VISIBLE);
                fileHolder.binding.imageViewIcon.setOnClickListener(v -> onFilePickClicked(field, v));
                fileHolder.binding.buttonPreview.setOnClickListener(v -> onFileReplaceClicked(fileHolder, field, position, v));
                fileHolder.binding.buttonRemove.setOnClickListener(v -> onFileRemoveClicked(position, fileHolder, field, v));
            }
            case 2 -> {
                TextHolder textHolder = (TextHolder) holder;
                textHolder.bind(field);
            }
            case 3 -> {
                AutoCompleteHolder autoCompleteHolder = (AutoCompleteHolder) holder;
                autoCompleteHolder.bind(field, countries);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types outside 0–3 yield a null holder.
        return switch (viewType) {
            case 0 -> {
                TextFieldBindingBase binding = TextFieldBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                yield new InputHolder(binding);
            }
            case 1 -> {
                ItemFileFieldBinding binding = ItemFileFieldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                yield new FileHolder(binding);
            }
            case 2 -> {
                DateFieldBinding binding = DateFieldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                yield new TextHolder(binding);
            }
            case 3-> {
                CompleteFieldsBinding binding = CompleteFieldsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                yield new AutoCompleteHolder(binding);
            }
            default -> null;
        };

    }

    /**
     * Edit-text row with an optional input mask. Its watcher is tracked so it can be detached when
     * the holder is recycled.
     */
    private class InputHolder extends RecyclerView.ViewHolder {

        TextFieldBindingBase binding;
        private SimpleTextWatcher textWatcher;
        /**
         * Theme colors are resolved once per holder from the adapter's context and reused on every
         * focus change.
         */
        private final int selectedColor;
        private final int secondaryColor;
        private final int primaryColor;

        InputHolder(TextFieldBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            selectedColor = ThemeUtils.resolveThemeAttributeValue(context, R.attr.selectionColor);
            secondaryColor = ThemeUtils.resolveThemeAttributeValue(context, R.attr.textSecondaryColor);
            primaryColor = ThemeUtils.resolveThemeAttributeValue(context, R.attr.textPrimaryColor);
        }

        /**
         * Focus swaps both the underline drawable and the text colors: selection color while
         * focused, primary/secondary colors otherwise.
         */
        private void updateUnderline(View v, boolean hasFocus) {
            if (hasFocus) {
                binding.inputField.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_underline_white));
                binding.inputField.setTextColor(selectedColor);
                binding.captionText.setTextColor(selectedColor);
                binding.captionText.setTextColor(selectedColor);
            } else {
                binding.inputField.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_underline));
                binding.inputField.setTextColor(primaryColor);
                binding.captionText.setTextColor(secondaryColor);
                binding.captionText.setTextColor(secondaryColor);
            }
        }

        /**
         * Example: a field named "phone" with maxlength 10 and a mask entry gets a
         * LengthFilter(10) followed by a PatternInputFilter. Without a mask entry it gets only the
         * length filter.
         */
        void bind(Field field) {
            String mask = masks.get(field.name);
            InputFilter[] filters;
            if (mask != null) {
                filters = new InputFilter[]{new InputFilter.LengthFilter(field.maxlength), new PatternInputFilter(mask)};
            } else {
                filters = new InputFilter[]{new InputFilter.LengthFilter(field.maxlength)};
            }

            binding.captionText.setText(field.label);
            binding.inputField.setFilters(filters);
            // The old watcher is removed before setText. Otherwise a recycled holder would copy
            // this field's saved text into the previous field's content.
            if (textWatcher != null) binding.inputField.removeTextChangedListener(textWatcher);
            binding.inputField.setText(field.savedValue);
            binding.inputField.setHint(field.placeHolder);
            // Installed after setText, so the initial text does not fire it. From then on every
            // edit overwrites field.content.
            textWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    field.content = s.toString();
                    listener.onDataChanged();
                }
            };
            binding.inputField.addTextChangedListener(textWatcher);

            // Seeds content from the saved value, because the watcher did not see the initial
            // setText.
            if (!TextUtils.isEmpty(field.savedValue)) {
                field.content = field.savedValue;
                listener.onDataChanged();
            }

            binding.inputField.setOnFocusChangeListener((v, hasFocus) -> updateUnderline(v, hasFocus));

        }

    }

    /**
     * Public because the listener receives it through onFileReplaceRequested and can update the
     * row.
     */
    public class FileHolder extends RecyclerView.ViewHolder {

        ItemFileFieldBinding binding;
        private final int selectedColor;
        private final int secondaryColor;

        FileHolder(ItemFileFieldBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            selectedColor = ThemeUtils.resolveThemeAttributeValue(context, R.attr.selectionColor);
            secondaryColor = ThemeUtils.resolveThemeAttributeValue(context, R.attr.textSecondaryColor);
        }

        /**
         * An empty name shows the add-file title in the secondary color, shows the preview button
         * and hides remove. A real name is shown in the selection color with the remove button
         * instead. Because it notifies the listener, every bind of a file row triggers
         * onDataChanged.
         */
        private void showFileName(String file_name) {
            boolean emptyFile = TextUtils.isEmpty(file_name);
            binding.buttonPreview.setVisibility(emptyFile ? View.VISIBLE : View.GONE);
            binding.buttonRemove.setVisibility(emptyFile ? View.GONE : View.VISIBLE);
            binding.textViewFileName.setText(emptyFile ? context.getString(R.string.personalization_add_file_title) : file_name);
            binding.textViewFileName.setTextColor(emptyFile ? secondaryColor : selectedColor);
            listener.onDataChanged();
        }

        /**
         * The label goes into textViewFileSize, and layoutFileInfo is hidden when the label is
         * empty. The icon that starts a file pick is hidden when the field has no description.
         */
        void bind(Field field) {
            binding.layoutFileInfo.setVisibility(TextUtils.isEmpty(field.label) ? View.GONE : View.VISIBLE);
            binding.imageViewIcon.setVisibility(TextUtils.isEmpty(field.description) ? View.GONE : View.VISIBLE);
            binding.textViewFileSize.setText(field.label);
            showFileName(field.contentName);
        }

        /**
         * Returns the row to the same look showFileName gives an empty name. It also sets content
         * to an empty string, but it leaves contentName untouched.
         */
        void resetFile(Field field) {
            binding.buttonRemove.setVisibility(View.GONE);
            binding.buttonPreview.setVisibility(View.VISIBLE);
            binding.textViewFileName.setText(R.string.personalization_add_file_title);
            binding.textViewFileName.setTextColor(secondaryColor);
            field.content = "";
            listener.onDataChanged();
        }

    }

    /**
     * Date-style row built from DateFieldBinding, created for view type 2.
     */
    public class TextHolder extends RecyclerView.ViewHolder {

        private final DateFieldBinding binding;
        private final int selectedColor;
        private final int secondaryColor;
        private final int primaryColor;

        TextHolder(DateFieldBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            selectedColor = ThemeUtils.resolveThemeAttributeValue(context, R.attr.selectionColor);
            secondaryColor = ThemeUtils.resolveThemeAttributeValue(context, R.attr.textSecondaryColor);
            primaryColor = ThemeUtils.resolveThemeAttributeValue(context, R.attr.textPrimaryColor);
        }

        private void updateUnderline(View v, boolean hasFocus) {
            if (hasFocus) {
                binding.dateInput.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_underline_white));
                binding.dateInput.setTextColor(selectedColor);
                binding.dateLabel.setTextColor(selectedColor);
                binding.dateLabel.setTextColor(selectedColor);
            } else {
                binding.dateInput.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_underline));
                binding.dateInput.setTextColor(primaryColor);
                binding.dateLabel.setTextColor(secondaryColor);
                binding.dateLabel.setTextColor(secondaryColor);
            }
        }

        /**
         * Label, saved value and hint are set before the watcher is added, so the initial setText
         * does not write into content.
         */
        public void bind(Field field) {
            binding.dateLabel.setText(field.label);
            binding.dateInput.setText(field.savedValue);
            binding.dateInput.setHint(field.placeHolder);
            binding.dateInput.setOnClickListener(v -> {
            });

            binding.dateInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    field.content = s.toString();
                    listener.onDataChanged();
                }
            });

            // Seeds content from the saved value, as InputHolder does, because the watcher missed
            // the initial text.
            if (!TextUtils.isEmpty(field.savedValue)) {
                field.content = field.savedValue;
                listener.onDataChanged();
            }

            binding.dateInput.setOnFocusChangeListener((v, hasFocus) -> updateUnderline(v, hasFocus));

        }
    }

    /**
     * Country dropdown row. field.content holds the chosen country's id as a string, not its name.
     */
    public class AutoCompleteHolder extends RecyclerView.ViewHolder {

        private final CompleteFieldsBinding binding;
        private SimpleTextWatcher textWatcher;
        private final int selectedColor;
        private final int secondaryColor;
        private final int primaryColor;

        AutoCompleteHolder(CompleteFieldsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            selectedColor = ThemeUtils.resolveThemeAttributeValue(context, R.attr.selectionColor);
            secondaryColor = ThemeUtils.resolveThemeAttributeValue(context, R.attr.textSecondaryColor);
            primaryColor = ThemeUtils.resolveThemeAttributeValue(context, R.attr.textPrimaryColor);
        }

        /**
         * Maps the picked suggestion back to an id. Example: picking "Peru" with {7, "Peru"}
         * stores "7". A name with no matching id leaves content unchanged.
         */
        private void onItemClicked(Field field, AdapterView<?> parent, View view, int position, long id) {
            String selectedItem = (String) parent.getItemAtPosition(position);
            int countryId = findCountryId(selectedItem);
            if (countryId != -1) {
                field.content = String.valueOf(countryId);
                listener.onDataChanged();
            }
        }

        /**
         * On losing focus, typed text that exactly matches a country name is stored as that
         * country's id. Any other non-empty text leaves content as it was.
         */
        private void onFocusChanged(Field field, View view, boolean hasFocus) {
            if (!hasFocus && !TextUtils.isEmpty(binding.dropdownField.getText().toString())) {
                int countryId = findCountryId(binding.dropdownField.getText().toString());
                if (countryId != -1) {
                    field.content = String.valueOf(countryId);
                    listener.onDataChanged();
                }
            }
        }

        private void updateUnderline(View v, boolean hasFocus) {
            if (hasFocus) {
                binding.dropdownField.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_underline_white));
                binding.dropdownField.setTextColor(selectedColor);
                binding.labelText.setTextColor(selectedColor);
                binding.labelText.setTextColor(selectedColor);
            } else {
                binding.dropdownField.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_underline));
                binding.dropdownField.setTextColor(primaryColor);
                binding.labelText.setTextColor(secondaryColor);
                binding.labelText.setTextColor(secondaryColor);
            }
        }

        /**
         * Example: savedValue "7" with {7, "Peru"} shows "Peru" and sets content to "7". An
         * unknown id shows blank text but still stores the id. A non-numeric value only clears the
         * text.
         */
        public void bind(Field field, ArrayList<Country> data) {
            binding.labelText.setText(field.label);
            binding.dropdownField.setHint(field.placeHolder);
            // Detached before setText below. Otherwise the old watcher would see the text change
            // and clear the previous field's content.
            if (textWatcher != null) binding.dropdownField.removeTextChangedListener(textWatcher);

            if (field.savedValue != null) {
                try {
                    int countryId = Integer.parseInt(field.savedValue);
                    String countryName = findCountryValue(countryId);
                    binding.dropdownField.setText(countryName);

                    field.content = String.valueOf(countryId);
                    listener.onDataChanged();
                } catch (NumberFormatException e) {
                    // savedValue is not a numeric country id
                    binding.dropdownField.setText("");
                }
            }

            // Shadows the adapter's context with the row's own context for the suggestion adapter.
            Context context = binding.getRoot().getContext();
            // Suggestions are built from the data passed in, not from the adapter's country list.
            // Null entries are skipped.
            List<String> countryNames = new ArrayList<>();
            for (Country country : data) {
                if (country != null) {
                    countryNames.add(country.getValue());
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, countryNames);
            binding.dropdownField.setAdapter(adapter);

            binding.dropdownField.setOnItemClickListener((parent, view, position, id) -> onItemClicked(field, parent, view, position, id));

            // Reacts only when the text is emptied, setting content to an empty string. Other
            // typing changes content only through a pick or a focus loss.
            textWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String inputText = s.toString();
                    if (TextUtils.isEmpty(inputText)) {
                        field.content = inputText;
                        listener.onDataChanged();
                    }
                }
            };
            binding.dropdownField.addTextChangedListener(textWatcher);

            // One focus listener handles both the id lookup and the underline styling, since a
            // view holds only one focus listener.
            binding.dropdownField.setOnFocusChangeListener((v, hasFocus) -> {
                onFocusChanged(field, v, hasFocus);
                updateUnderline(v, hasFocus);
            });

            // Runs last and overwrites content with the raw saved value. For example, "007" ends
            // as "007" rather than the "7" set above, and a non-numeric value is stored even
            // though the text was cleared.
            if (!TextUtils.isEmpty(field.savedValue)) {
                field.content = field.savedValue;
                listener.onDataChanged();
            }

        }

    }

    /**
     * onDataChanged fires from the constructor, on every bind and on each edit, so implementations
     * should be cheap and must accept partial input.
     */
    public interface FormListener {

        void onFilePickRequested(Field field);

        void onFileReplaceRequested(FileHolder fileHolder, Field field, int position);

        void onDataChanged();

    }

}
