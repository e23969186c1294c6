/*
 * Builds the fixed catalog of animals, birds under CATEGORY_VOLATILE and mammals under
 * CATEGORY_ALTRI, each with an image and one or more sound resources. getAnimals creates a new
 * list in insertion order on every call. getAnimalsAlphabetically sorts such a fresh list by name,
 * so sorting never changes a list another caller holds.
 */
package com.brarovia.cacciando;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Data {
	
	public ArrayList<Animal> getAnimalsAlphabetically(){
		
		// This list comes in insertion order, birds first and then mammals; sorting mixes the two
		// categories.
		ArrayList<Animal> animals = getAnimals();
		
		Collections.sort(animals, new NameComparator());
		
		return animals;
	}
	
	public static ArrayList<Animal> getAnimals(){
		ArrayList<Animal> animals = new ArrayList<Animal>();
    	
    	//USCELLI
    	animals.add(new Animal("allodola",Animal.CATEGORY_VOLATILE, R.drawable.allodola,
    			R.raw.all1,R.raw.all1tr4,R.raw.all2,R.raw.all2all3,R.raw.all2f));
		// Each entry passes name, category and image, then one or more sound resources as varargs;
		// getSoundRes picks among them at random, here one of three.
		animals.add(new Animal("alzavola", Animal.CATEGORY_VOLATILE, R.drawable.alzavola,
			R.raw.alz2alzf,R.raw.alz2fis3,R.raw.alz2grm5));
		animals.add(new Animal("starna",Animal.CATEGORY_VOLATILE, R.drawable.starna, R.raw.starna));
		animals.add(new Animal("storno", Animal.CATEGORY_VOLATILE, R.drawable.storno, R.raw.storni));
		animals.add(new Animal("tordela ", Animal.CATEGORY_VOLATILE, R.drawable.tordela, R.raw.tordela, R.raw.tordela2));
		animals.add(new Animal("tortora", Animal.CATEGORY_VOLATILE, R.drawable.tortora, R.raw.tortora));
		animals.add(new Animal("beccaccia", Animal.CATEGORY_VOLATILE, R.drawable.beccaccia, R.raw.beccia));
		animals.add(new Animal("beccaccino", Animal.CATEGORY_VOLATILE, R.drawable.beccaccino, R.raw.beccini));
		animals.add(new Animal("canapiglia", Animal.CATEGORY_VOLATILE, R.drawable.canapiglia, R.raw.canapigl));
		animals.add(new Animal("cesena", Animal.CATEGORY_VOLATILE, R.drawable.cesena,
				R.raw.ces2a,R.raw.cesena1,R.raw.cesena2));
		animals.add(new Animal("tordo bottaccio", Animal.CATEGORY_VOLATILE, R.drawable.tordobottaccio,
			R.raw.bottm1,R.raw.bottm2,R.raw.bottm3,R.raw.bottm4));
		animals.add(new Animal("codone", Animal.CATEGORY_VOLATILE, R.drawable.codone,
				R.raw.codone2,R.raw.codoneb));
		animals.add(new Animal("colombaccio", Animal.CATEGORY_VOLATILE,R.drawable.colombaccio,
				R.raw.colombaccio));
		animals.add(new Animal("combattente", Animal.CATEGORY_VOLATILE, R.drawable.combattente,
				R.raw.combattente));
		animals.add(new Animal("coturnice", Animal.CATEGORY_VOLATILE, R.drawable.coturnice,
				R.raw.coturn));
		animals.add(new Animal("fagiano", Animal.CATEGORY_VOLATILE, R.drawable.fagiano,
				R.raw.fagiano));
		animals.add(new Animal("fischione", Animal.CATEGORY_VOLATILE, R.drawable.fischione,
				R.raw.fis3,R.raw.fis5p));
		animals.add(new Animal("tordo sassello", Animal.CATEGORY_VOLATILE,R.drawable.tordosassello,
				R.raw.sassellomisto));
		animals.add(new Animal("folaga", Animal.CATEGORY_VOLATILE, R.drawable.folaga,
				R.raw.folaga,R.raw.folaga5));
		animals.add(new Animal("gallinella d'acqua", Animal.CATEGORY_VOLATILE, R.drawable.gallinellaacqua, R.raw.galinell));
		animals.add(new Animal("gallo cedrone ", Animal.CATEGORY_VOLATILE, R.drawable.gallocedrone, R.raw.galloc));
		animals.add(new Animal("gallo forcello", Animal.CATEGORY_VOLATILE, R.drawable.galloforcello, R.raw.gallof));
		animals.add(new Animal("merlo", Animal.CATEGORY_VOLATILE, R.drawable.merlo, R.raw.merlo5, R.raw.merlo6));
		// Six sounds here, so getSoundRes yields each with about one sixth probability.
		animals.add(new Animal("quaglia", Animal.CATEGORY_VOLATILE, R.drawable.quaglia,
				R.raw.qg10mf1,R.raw.qg6,R.raw.qg6b,R.raw.qg7mfb,R.raw.qg7mfbval3,R.raw.qg8));
		animals.add(new Animal("chiurlo", Animal.CATEGORY_VOLATILE, R.drawable.chiurlo, R.raw.chiurlo));
		animals.add(new Animal("germano reale", Animal.CATEGORY_VOLATILE, R.drawable.germano,
				R.raw.germ4f,R.raw.germ4mf,R.raw.germano1,R.raw.germano3));
		animals.add(new Animal("mestolone", Animal.CATEGORY_VOLATILE, R.drawable.mestolone,
				R.raw.mestolon,R.raw.mestbr));
		animals.add(new Animal("marzaiola", Animal.CATEGORY_VOLATILE, R.drawable.marzaiola,
				R.raw.mar2marf,R.raw.marzla2,R.raw.marzlaf));
		animals.add(new Animal("gambetta", Animal.CATEGORY_VOLATILE, R.drawable.gambetta, R.raw.gambetta));
		animals.add(new Animal("moretta", Animal.CATEGORY_VOLATILE, R.drawable.moretta, R.raw.moretta));
		animals.add(new Animal("moriglione", Animal.CATEGORY_VOLATILE, R.drawable.moriglione, R.raw.morigl));
		animals.add(new Animal("oca lombardella", Animal.CATEGORY_VOLATILE, R.drawable.ocalombardella,
				R.raw.lombbr1,R.raw.lombc1,R.raw.lombpl));
		animals.add(new Animal("oca granaiola", Animal.CATEGORY_VOLATILE, R.drawable.ocagranaiola, R.raw.ocagr1a));
		animals.add(new Animal("oca selvatica", Animal.CATEGORY_VOLATILE, R.drawable.ocaselvatica,
				R.raw.ocas1an,R.raw.ocas3a,R.raw.ocas4,R.raw.ocasn1));
		animals.add(new Animal("oca zamperosee", Animal.CATEGORY_VOLATILE, R.drawable.ocazamperosee, R.raw.zamper));
		animals.add(new Animal("pernice bianca ", Animal.CATEGORY_VOLATILE, R.drawable.pernicebianca, R.raw.perniceb));
		animals.add(new Animal("pernice rossa", Animal.CATEGORY_VOLATILE, R.drawable.pernicerossa, R.raw.pernicer));
		animals.add(new Animal("pernice sarda", Animal.CATEGORY_VOLATILE, R.drawable.pernicesarda, R.raw.pernices));
		animals.add(new Animal("pettegola", Animal.CATEGORY_VOLATILE, R.drawable.pettegola, R.raw.pettegola));
		animals.add(new Animal("pittima", Animal.CATEGORY_VOLATILE, R.drawable.pittima, R.raw.pittima));
		// The same resource is listed twice, so either random index plays the same sound.
		animals.add(new Animal("piviere", Animal.CATEGORY_VOLATILE, R.drawable.piviere,
				R.raw.pievere2,R.raw.pievere2));
		animals.add(new Animal("re di quaglie", Animal.CATEGORY_VOLATILE, R.drawable.rediquaglie, R.raw.reqg));
		
		// MAMMIFERI
		animals.add(new Animal("capriolo", Animal.CATEGORY_ALTRI, R.drawable.capriolo,
				R.raw.caprif2,R.raw.caprio2,R.raw.capriolo));
		// Mammals from here on use CATEGORY_ALTRI.
		animals.add(new Animal("camoscio", Animal.CATEGORY_ALTRI, R.drawable.camoscio, R.raw.camoscio));
		// The capital first letter makes no difference, since Animal upper-cases the name.
		animals.add(new Animal("Cervo", Animal.CATEGORY_ALTRI, R.drawable.cervo, R.raw.cervo, R.raw.cervo5));
	    animals.add(new Animal("Cinghiale", Animal.CATEGORY_ALTRI, R.drawable.cinghiale, R.raw.cinghial));

    	return animals;
	}
    
    /**
     * Being a non-static inner class, it can only be created with an enclosing Data instance, as
     * getAnimalsAlphabetically does.
     */
    class NameComparator implements Comparator<Animal>
    {
        @Override
        public int compare(Animal left, Animal right) {
            // Names are upper-case by construction, so this case-sensitive compareTo orders them
            // alphabetically; equal names return 0 and keep their insertion order because
            // Collections.sort is stable.
            return left.a_name.compareTo(right.a_name);
        }
    }
    
}
