/*
 * Keeps the translator's active-dictionary list in step with a row checkbox whose tag holds that
 * row's PersianDictionary, and saves the list after each change.
 */
package unnamed;

import android.widget.CompoundButton;

final class DictionaryCheckListener implements CompoundButton.OnCheckedChangeListener{
	DictionaryCheckListener(DictionaryListAdapter adapter){
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {

		if(!buttonView.isChecked())
		{
			DictionaryStore translator = AppCore.getTranslator();
			PersianDictionary dictionary = (PersianDictionary)buttonView.getTag();
			// Removes only the first entry whose subtitle matches, then saves; if nothing matches,
			// nothing is saved.
			for(int i=0; i<translator.activeDictionaries.size(); i++)
				if(translator.activeDictionaries.get(i).subtitle.equals((dictionary.subtitle))){
					translator.activeDictionaries.remove(i);
					translator.saveActiveDictionaries();
					break;
				}
		}else
		{
			DictionaryStore translator = AppCore.getTranslator();
			PersianDictionary dictionary = (PersianDictionary)buttonView.getTag();
			// The isActive check keeps the same dictionary from being added to the list twice.
			if(!translator.isActive(dictionary))
			{
				translator.activeDictionaries.add(dictionary);
				translator.saveActiveDictionaries();
			}
		}
	}
}
